// Stand-in for Minecraft's Item: an item with its display name.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public class Item {
    private final String name;

    public Item(String name) { this.name = name; }
    public Component m_7626_(ItemStack stack) { return Component.m_237113_(name); }
}
