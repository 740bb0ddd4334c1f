/*
 * Draws the active plans in the top-left corner, each root followed by its ingredient tree,
 * indented 10 pixels per level. For each node it sums the counts of matching stacks in
 * f_91074_.m_150109_().f_35974_. It shows a green check with the target once that sum reaches
 * node.amount, and red count/target before that.
 */
package com.example.planner.client;

import com.example.planner.logic.PlannerManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class PlannerOverlay {
    public static final IGuiOverlay HUD = (gui, guiGraphics, partialTick, width, height) -> {
        if (PlannerManager.activePlans.isEmpty()) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        int x = 10, y = 10;
        guiGraphics.m_280056_(mc.f_91062_, "§6Project Plan:", x, y, 0xFFFFFF, true);
        y += 15;

        for (PlannerManager.PlanNode p : PlannerManager.activePlans) {
            y = renderNode(guiGraphics, mc, p, x, y, 0);
            y += 8;
        }
    };

    /**
     * Recursive: returns the y just below the last drawn descendant, so siblings never overlap.
     * For example, a root at y=25 with two leaf children draws them at 37 and 49 and returns 61,
     * and the HUD then adds 8 before the next root.
     */
    private static int renderNode(GuiGraphics g, Minecraft mc, PlannerManager.PlanNode node, int x, int y, int level) {
        int indent = level * 10;
        int count = 0;
        for (ItemStack s : mc.f_91074_.m_150109_().f_35974_) {
            if (s.m_150930_(node.item)) count += s.m_41613_();
        }

        boolean enough = count >= node.amount;
        String countStr = enough ? "§a✔ " + node.amount : "§c" + count + "/" + node.amount;
        String name = node.item.m_7626_(ItemStack.f_41583_).getString();

        g.m_280480_(new ItemStack(node.item), x + indent, y - 2);
        g.m_280056_(mc.f_91062_, countStr + " §f" + name, x + indent + 18, y + 2, 0xFFFFFF, true);

        int nextY = y + 12;
        for (PlannerManager.PlanNode child : node.children) {
            nextY = renderNode(g, mc, child, x, nextY, level + 1);
        }
        return nextY;
    }
}
