// Stand-in for Forge's ForgeRegistries: the item registry.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class ForgeRegistries {
    public static final ItemRegistry ITEMS = new ItemRegistry();

    public static class ItemRegistry {
        private final Map<ResourceLocation, Item> byId = new LinkedHashMap<>(Map.of(new ResourceLocation("air"), Items.f_41852_));

        /**
         * Works at any time, unlike Forge, which rejects registration once its registries are
         * frozen.
         */
        public Item register(String id, Item item) { byId.put(new ResourceLocation(id), item); return item; }
        public Item getValue(ResourceLocation id) { return byId.getOrDefault(id, Items.f_41852_); }

        public ResourceLocation getKey(Item item) {
            for (Map.Entry<ResourceLocation, Item> e : byId.entrySet()) if (e.getValue() == item) return e.getKey();
            return null;
        }
    }
}
