// Stand-in for Forge's ForgeGui, the HUD.
package net.minecraftforge.client.gui.overlay;

public class ForgeGui {}
