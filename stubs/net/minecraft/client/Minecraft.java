// Stand-in for Minecraft's client: its state, and its routes for mods, keys, ticks and frames.
package net.minecraft.client;

import java.io.File;
import java.util.*;
import java.util.function.Supplier;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraftforge.client.event.*;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private static final int WIDTH = 427, HEIGHT = 240; // the GUI-scaled window
    public final File f_91069_ = new File("run");
    public final Font f_91062_ = new Font();
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public final List<IGuiOverlay> overlays = new ArrayList<>();
    private final SoundManager soundManager = new SoundManager();
    public LocalPlayer f_91074_;
    public ClientPacketListener connection;
    public Screen screen;

    public static Minecraft m_91087_() { return INSTANCE; }
    public SoundManager m_91106_() { return soundManager; }
    public ClientPacketListener m_91403_() { return connection; }

    public void m_91152_(Screen newScreen) {
        screen = newScreen;
        if (newScreen != null) newScreen.init(this, WIDTH, HEIGHT);
    }

    // As Forge loads a mod: construct it, then post the registration events on the mod bus.
    public void loadMod(Supplier<?> constructor) {
        constructor.get();
        FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterKeyMappingsEvent(keyMappings));
        FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterGuiOverlaysEvent(overlays));
    }

    public void joinWorld(LocalPlayer player, ClientPacketListener connection) {
        f_91074_ = player;
        this.connection = connection;
        MinecraftForge.EVENT_BUS.post(new RecipesUpdatedEvent());
    }

    // With a screen open the key goes to Forge's event, then the screen; else it clicks the mappings bound to it.
    public void pressKey(int keyCode) {
        if (screen != null) {
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.KeyPressed.Pre(screen, keyCode));
            screen.m_7933_(keyCode, 0, 0);
        } else {
            for (KeyMapping k : keyMappings) if (k.getKey().m_84873_() == keyCode) k.clickCount++;
        }
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    // Draws the HUD overlays, then the open screen.
    public GuiGraphics renderFrame() {
        GuiGraphics g = new GuiGraphics();
        for (IGuiOverlay overlay : overlays) overlay.render(null, g, 0, WIDTH, HEIGHT);
        if (screen != null) screen.m_88315_(g, 0, 0, 0);
        return g;
    }
}
