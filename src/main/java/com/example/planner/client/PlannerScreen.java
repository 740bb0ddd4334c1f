/*
 * Editor listing each root plan as a row of -, an amount box, + and X, with a Done button at the
 * bottom. The buttons change plans through PlannerManager and then rebuild every widget with
 * refreshWidgets. m_88315_ separately draws each plan's icon and name, so both loops must walk
 * activePlans in the same order from y=40 with the same 24-pixel step.
 */
package com.example.planner.client;

import com.example.planner.logic.PlannerManager;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class PlannerScreen extends Screen {
    public PlannerScreen() { super(Component.m_237113_("Planner Editor")); }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        refreshWidgets();
    }

    private void refreshWidgets() {
        this.m_169413_();
        int y = 40;
        int centerX = this.f_96543_ / 2;

        this.m_142416_(Button.m_253074_(Component.m_237113_("Done"), btn -> this.m_7379_())
                .m_252987_(centerX - 40, this.f_96544_ - 30, 80, 20).m_253136_());

        for (PlannerManager.PlanNode plan : PlannerManager.activePlans) {
            this.m_142416_(Button.m_253074_(Component.m_237113_("-"), btn -> {
                // setAmount clamps to 1, so pressing - at 1 leaves the amount at 1 and only reruns
                // the decomposition.
                PlannerManager.setAmount(plan, plan.amount - 1);
                refreshWidgets();
            }).m_252987_(centerX - 80, y, 20, 20).m_253136_());

            EditBox amountBox = new EditBox(this.f_96547_, centerX - 55, y, 50, 20, Component.m_237113_("Amount"));
            amountBox.m_94144_(String.valueOf(plan.amount));
            // The predicate accepts only digit strings or empty text, so parseInt below can only
            // fail on values above Integer.MAX_VALUE, and that failure is swallowed.
            amountBox.m_94153_(text -> text.matches("[0-9]*"));
            // Typed amounts are applied without calling refreshWidgets, so the box being typed in
            // is not replaced; an empty box changes nothing and 0 is clamped to 1 by setAmount.
            amountBox.m_94151_(text -> {
                try {
                    if (!text.isEmpty()) {
                        int newAmount = Integer.parseInt(text);
                        PlannerManager.setAmount(plan, newAmount);
                    }
                } catch (NumberFormatException ignored) {}
            });
            this.m_142416_(amountBox);

            this.m_142416_(Button.m_253074_(Component.m_237113_("+"), btn -> {
                PlannerManager.setAmount(plan, plan.amount + 1);
                refreshWidgets();
            }).m_252987_(centerX, y, 20, 20).m_253136_());

            this.m_142416_(Button.m_253074_(Component.m_237113_("X"), btn -> {
                PlannerManager.removePlan(plan);
                refreshWidgets();
            }).m_252987_(centerX + 120, y, 20, 20).m_253136_());

            // Row pitch is 24; m_88315_ uses the same step to align icons and names with these
            // rows.
            y += 24;
        }
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // 检查是否按下了回车键 (Enter) 或 小键盘回车 (Numpad Enter)
        if (keyCode == 257 || keyCode == 335) {
            this.m_7379_(); // 关闭界面
            return true;    // 返回 true，表示事件已被处理，不再传递给子组件
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics); // 背景渲染

        // Drawn after super so the title and row labels land on top of the widgets.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        // 标题绘制
        guiGraphics.m_280137_(this.f_96547_, "Planning Manager", this.f_96543_ / 2, 15, 0xFFFFFF);

        int y = 40;
        int centerX = this.f_96543_ / 2;
        // Each icon sits at centerX+30, just right of the + button (centerX to centerX+20), with
        // the name after it and the X button further right at centerX+120.
        for (PlannerManager.PlanNode plan : PlannerManager.activePlans) {
            guiGraphics.m_280480_(new ItemStack(plan.item), centerX + 30, y + 2);
            String name = plan.item.m_7626_(new ItemStack(plan.item)).getString();
            guiGraphics.m_280488_(this.f_96547_, name, centerX + 50, y + 6, 0xFFFFFF);
            y += 24;
        }
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
