// Stand-in for EMI's EmiStack: one item stack.
package dev.emi.emi.api.stack;

import java.util.List;
import net.minecraft.world.item.ItemStack;

public record EmiStack(ItemStack getItemStack) implements EmiIngredient {
    public List<EmiStack> getEmiStacks() { return List.of(this); }
}
