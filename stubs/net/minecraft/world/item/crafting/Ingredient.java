// Stand-in for Minecraft's Ingredient: the stacks that fit one slot.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public record Ingredient(ItemStack... m_43908_) {
    public boolean m_43947_() { return m_43908_.length == 0; }
}
