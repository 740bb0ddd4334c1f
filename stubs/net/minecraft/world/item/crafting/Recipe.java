// Stand-in for Minecraft's Recipe: a result and its ingredients.
package net.minecraft.world.item.crafting;

import java.util.List;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.ItemStack;

public record Recipe<C>(ItemStack result, List<Ingredient> m_7527_) {
    public ItemStack m_8043_(RegistryAccess access) { return result; }
}
