// Stand-in for Minecraft's AbstractWidget: a widget's bounds, label and focus.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected final int x, y, width, height;
    private final Component message;
    private boolean focused;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x; this.y = y; this.width = width; this.height = height; this.message = message;
    }

    public Component getMessage() { return message; }
    public boolean m_93696_() { return focused; }
    public void m_93692_(boolean focused) { this.focused = focused; }
    /**
     * Abstract here; Minecraft's implements it, skipping invisible widgets, and leaves
     * renderWidget to subclasses.
     */
    public abstract void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick);
}
