package com.example.planner.compat;

import dev.emi.emi.api.EmiApi;
import dev.emi.emi.api.stack.EmiStackInteraction;

import net.minecraft.world.item.ItemStack;

/**
 * Called only when EMI is loaded, so no EMI class loads without it.
 */
public class EmiCompat {
    /**
     * The stack hovered in EMI's panel (the first of its ingredient), or ItemStack.f_41583_.
     */
    public static ItemStack getHoveredStack() {
        EmiStackInteraction hovered = EmiApi.getHoveredStack(false);
        if (hovered.isEmpty()) return ItemStack.f_41583_;
        return hovered.getStack().getEmiStacks().get(0).getItemStack();
    }
}
