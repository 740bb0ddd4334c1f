// Stand-in for Minecraft's RecipeManager: the recipes of each type.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecipeManager {
    private final Map<RecipeType<?>, List<Recipe<?>>> byType = new HashMap<>();

    public void add(RecipeType<?> type, Recipe<?> recipe) { byType.computeIfAbsent(type, t -> new ArrayList<>()).add(recipe); }

    @SuppressWarnings("unchecked")
    public <T extends Recipe<?>> List<T> m_44013_(RecipeType<T> type) { return (List<T>) byType.getOrDefault(type, List.of()); }
}
