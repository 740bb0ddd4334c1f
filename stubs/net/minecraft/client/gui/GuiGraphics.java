// Stand-in for Minecraft's GuiGraphics, the renderer: records each string and item icon drawn as "x,y text".
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        drawn.add(x + "," + y + " " + text);
        // Width is six per character in this stub, where Minecraft measures the text with the
        // font.
        return x + text.length() * 6;
    }

    public void m_280488_(Font font, String text, int x, int y, int color) { m_280056_(font, text, x, y, color, true); }
    public void m_280137_(Font font, String text, int centerX, int y, int color) { m_280056_(font, text, centerX - text.length() * 3, y, color, true); }
    public void m_280480_(ItemStack stack, int x, int y) { drawn.add(x + "," + y + " [" + stack.m_41720_().m_7626_(stack).getString() + "]"); }
}
