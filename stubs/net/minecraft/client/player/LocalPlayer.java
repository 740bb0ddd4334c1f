// Stand-in for Minecraft's LocalPlayer.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class LocalPlayer {
    private final Inventory inventory = new Inventory();

    public Inventory m_150109_() { return inventory; }
    public ItemStack m_21205_() { return inventory.f_35974_.get(inventory.selected); }
}
