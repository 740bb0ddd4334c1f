// Stand-in for Minecraft's RecipeType.
package net.minecraft.world.item.crafting;

public class RecipeType<T extends Recipe<?>> {
    public static final RecipeType<Recipe<?>> f_44107_ = new RecipeType<>();
    public static final RecipeType<Recipe<?>> f_44108_ = new RecipeType<>();
    public static final RecipeType<Recipe<?>> f_44109_ = new RecipeType<>();
}
