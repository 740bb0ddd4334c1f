/*
 * Wires the planner into Forge. The constructor hooks key and overlay registration onto the mod
 * bus and registers this instance on the Forge bus, where the @SubscribeEvent handlers run. During
 * play, the add key passes f_91074_.m_21205_() to PlannerManager.addToPlan and the edit key opens
 * PlannerScreen. Inside a screen, the same key takes the stack under the mouse, or the EMI-hovered
 * stack when no slot gave one. A recipe update rebuilds the saved plans through
 * PlannerManager.load.
 */
package com.example.planner;

import com.example.planner.client.PlannerOverlay;
import com.example.planner.client.PlannerScreen;
import com.example.planner.compat.EmiCompat;
import com.example.planner.logic.PlannerManager;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RecipesUpdatedEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(SatisfactoryPlanner.MODID)
public class SatisfactoryPlanner {
    public static final String MODID = "satisfactoryplanner";

    /**
     * Both mappings are static so the tick and screen handlers can poll them; they only take
     * effect once registerKeys adds them during RegisterKeyMappingsEvent.
     */
    public static final KeyMapping ADD_KEY = new KeyMapping("key.planner.add", 80, "key.category.planner");
    public static final KeyMapping EDIT_KEY = new KeyMapping("key.planner.edit", 75, "key.category.planner");

    public SatisfactoryPlanner() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        IEventBus forgeBus = MinecraftForge.EVENT_BUS;
        // Key and overlay registration are mod-bus events, while the tick, recipe and screen
        // events below arrive on the Forge bus, which is why this instance is registered there as
        // well.
        modBus.addListener(this::registerKeys);
        modBus.addListener(this::registerOverlays);
        forgeBus.register(this);
    }

    private void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(ADD_KEY);
        event.register(EDIT_KEY);
    }

    private void registerOverlays(RegisterGuiOverlaysEvent event) {
        event.registerAboveAll("planner_hud", PlannerOverlay.HUD);
    }

    @SubscribeEvent
    public void onTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END && Minecraft.m_91087_().f_91074_ != null) {
            // Each loop keeps going while m_90859_ returns true, so every press it reports in one
            // tick is handled rather than just the first.
            while (ADD_KEY.m_90859_()) {
                PlannerManager.addToPlan(Minecraft.m_91087_().f_91074_.m_21205_());
            }
            while (EDIT_KEY.m_90859_()) {
                Minecraft.m_91087_().m_91152_(new PlannerScreen());
            }
        }
    }

    @SubscribeEvent
    public void onRecipes(RecipesUpdatedEvent event) {
        PlannerManager.load();
    }

    @SubscribeEvent
    public void onScreenKey(ScreenEvent.KeyPressed.Pre event) {
        // Matches whatever key ADD_KEY is bound to, so rebinding the key also changes this check;
        // the key is left to a focused text box (a search or rename field) that is typed in.
        if (event.getKeyCode() == ADD_KEY.getKey().m_84873_()
                && event.getScreen().m_6702_().stream().noneMatch(w -> w instanceof EditBox box && box.m_93696_())) {
            // Starts as the empty stack so the two lookups below can each test m_41619_ and fall
            // through in order: container slot first, EMI second.
            ItemStack stack = ItemStack.f_41583_;

            // 1. 尝试原版容器获取
            if (event.getScreen() instanceof AbstractContainerScreen<?> gui) {
                Slot slot = gui.getSlotUnderMouse();
                if (slot != null) stack = slot.m_7993_();
            }

            // 2. EMI 兼容：获取鼠标悬停的物品
            if (stack.m_41619_() && ModList.get().isLoaded("emi")) {
                stack = tryGetEmiStack();
            }

            // When neither source found a stack, nothing is added and no sound plays; otherwise
            // the full stack count goes to addToPlan, which merges into an existing root of the
            // same item.
            if (!stack.m_41619_()) {
                PlannerManager.addToPlan(stack);
                Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
            }
        }
    }

    /**
     * Only reached after ModList reports EMI as loaded.
     */
    private ItemStack tryGetEmiStack() {
        return EmiCompat.getHoveredStack();
    }
}
