// Stand-in for Minecraft's ClientPacketListener, the connection.
package net.minecraft.client.multiplayer;

import net.minecraft.world.item.crafting.RecipeManager;

public record ClientPacketListener(RecipeManager m_105141_) {}
