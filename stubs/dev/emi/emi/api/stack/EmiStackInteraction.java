// Stand-in for EMI's EmiStackInteraction: what the mouse is over, if anything.
package dev.emi.emi.api.stack;

public record EmiStackInteraction(EmiIngredient getStack) {
    public boolean isEmpty() { return getStack == null; }
}
