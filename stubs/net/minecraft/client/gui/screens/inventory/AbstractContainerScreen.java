// Stand-in for Minecraft's AbstractContainerScreen, an inventory screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.Slot;

public class AbstractContainerScreen<T> extends Screen {
    public Slot hoveredSlot;

    public AbstractContainerScreen(Component title) { super(title); }
    public Slot getSlotUnderMouse() { return hoveredSlot; }
}
