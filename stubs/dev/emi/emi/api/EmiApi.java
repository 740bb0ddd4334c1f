// Stand-in for EMI's EmiApi: the stack hovered in EMI's panel, set by the game's part.
package dev.emi.emi.api;

import dev.emi.emi.api.stack.EmiStackInteraction;

public class EmiApi {
    public static EmiStackInteraction hovered = new EmiStackInteraction(null);

    public static EmiStackInteraction getHoveredStack(boolean includeStandard) { return hovered; }
}
