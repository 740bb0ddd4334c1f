/*
 * Drives the planner mod through the client singleton and checks its plans, HUD, editor screen and
 * save file. The mod is loaded once for the class, so its key mappings and overlays persist across
 * tests. Each test starts from a fresh player and connection, with plans, sounds, loaded mods and
 * the EMI hover cleared. With no screen open a key press only counts a click on the bound mapping,
 * so tests follow it with tick(); with a screen open the press reaches the screen at once.
 */
package com.example.planner;

import static example.PlannerExample.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.planner.client.PlannerScreen;
import com.example.planner.logic.PlannerManager;
import com.example.planner.logic.PlannerManager.PlanNode;
import com.mojang.blaze3d.platform.InputConstants;
import dev.emi.emi.api.EmiApi;
import dev.emi.emi.api.stack.*;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraftforge.fml.ModList;
import org.junit.jupiter.api.*;

class PlannerTest {
    static final Minecraft mc = Minecraft.m_91087_();
    static final File SAVE = new File(mc.f_91069_, "config/satisfactory_planner.json");
    /**
     * Captured once at class load, so every assertion assumes PlannerManager keeps this one list
     * object and empties it in place rather than replacing it.
     */
    static final List<PlanNode> plans = PlannerManager.activePlans;

    /**
     * Once per class: loadMod appends to the singleton's key mapping and overlay lists, so calling
     * it per test would register each mapping and overlay again.
     */
    @BeforeAll
    static void loadMod() { mc.loadMod(SatisfactoryPlanner::new); }

    @BeforeEach
    void joinWorld() {
        // Close any screen an earlier test left open; otherwise key presses go to that screen
        // instead of the key mappings.
        mc.m_91152_(null);
        mc.joinWorld(new LocalPlayer(), new ClientPacketListener(recipes()));
        // Runs after joinWorld, whose recipes event can rebuild plans from the save file; clear()
        // also rewrites that file as an empty list, as the last test checks.
        PlannerManager.clear();
        mc.m_91106_().played.clear();
        ModList.get().loaded.clear();
        EmiApi.hovered = new EmiStackInteraction(null);
    }

    static PlanNode child(PlanNode node, Item item) {
        return node.children.stream().filter(c -> c.item == item).findFirst().orElseThrow();
    }

    static void press(String label) { ((Button) widget(label, 0)).onPress(); }

    @Test
    void addKeyPlansHeldStackAndSavesIt() throws Exception {
        mc.f_91074_.m_150109_().f_35974_.set(0, new ItemStack(FRAME, 2));
        // 80 is GLFW's P; with no screen open this only adds a click to the mapping, and the plan
        // is there after the tick.
        mc.pressKey(80);
        mc.tick();
        assertEquals(FRAME, plans.get(0).item);
        // A frame takes 2 gears, so 2 frames need 4; at 3 gears a craft that is 2 crafts, each
        // taking 1 stick.
        assertEquals(2, child(child(plans.get(0), GEAR), STICK).amount);
        assertEquals("[{\"item\":\"minecraft:machine_frame\",\"amount\":2}]", Files.readString(SAVE.toPath()).replaceAll("\\s", ""));
    }

    @Test
    void addKeyInInventoryTakesSlotThenEmiElseNothing() {
        ModList.get().loaded.add("emi");
        AbstractContainerScreen<?> screen = openInventory(null);
        mc.pressKey(80);
        assertTrue(plans.isEmpty());
        assertTrue(mc.m_91106_().played.isEmpty());
        EmiApi.hovered = new EmiStackInteraction(new EmiStack(new ItemStack(GEAR)));
        screen.hoveredSlot = new Slot(new ItemStack(STONE, 8));
        mc.pressKey(80);
        screen.hoveredSlot = null;
        mc.pressKey(80);
        EditBox search = new EditBox(null, 0, 0, 0, 0, null);
        search.m_93692_(true);
        screen.m_6702_().add(search);
        screen.hoveredSlot = new Slot(new ItemStack(STONE, 8));
        // A focused text box makes the key do nothing; had it counted, the existing stone root
        // would have risen from 8 to 16.
        mc.pressKey(80);
        assertEquals(List.of(STONE, GEAR), plans.stream().map(p -> p.item).toList());
        assertEquals(8, plans.get(0).amount);
        assertEquals(2, mc.m_91106_().played.size());
    }

    @Test
    void editorChangesAndRemovesPlans() {
        PlannerManager.addToPlan(new ItemStack(GEAR, 2));
        PlanNode gear = plans.get(0);
        mc.pressKey(75);
        mc.tick();
        assertInstanceOf(PlannerScreen.class, mc.screen);
        press("+");
        assertEquals(3, gear.amount);
        // From 3, three presses stop at 1: the amount never goes below 1.
        for (int i = 0; i < 3; i++) press("-");
        assertEquals(1, gear.amount);
        EditBox box = (EditBox) widget("Amount", 0);
        box.m_94144_("12");
        // 12 gears at 3 a craft take 4 crafts, so 4 sticks.
        assertEquals(4, child(gear, STICK).amount);
        box.m_94144_("1a");
        assertEquals("12", box.getValue());
        // Empty text leaves the amount at 12 instead of zeroing it.
        box.m_94144_("");
        assertEquals(12, gear.amount);
        press("X");
        assertTrue(plans.isEmpty());
        press("Done");
        assertNull(mc.screen);
        mc.pressKey(75);
        mc.tick();
        // 257 is Enter; the base Screen closes only on Escape, so this close comes from the
        // planner's own key handling.
        mc.pressKey(257);
        assertNull(mc.screen);
    }

    @Test
    void hudShowsTreeWithInventoryCounts() {
        assertTrue(mc.renderFrame().drawn.isEmpty());
        List<ItemStack> inventory = mc.f_91074_.m_150109_().f_35974_;
        inventory.set(9, new ItemStack(INGOT, 4));
        inventory.set(20, new ItemStack(INGOT, 3));
        inventory.set(21, new ItemStack(STONE, 1));
        PlannerManager.addToPlan(new ItemStack(FRAME, 2));
        List<String> drawn = mc.renderFrame().drawn;
        // One leading line, then two lines for each of the 6 nodes: frame, its ingot, gear and
        // stone, and the gear's ingot and stick.
        assertEquals(1 + 2 * 6, drawn.size());
        assertEquals("28,27 §c0/2 §fMachine Frame", drawn.get(2));
        List<String> rows = drawn.stream().map(line -> line.replaceFirst(",\\d+", "")).toList();
        // A met need shows a green tick and the need alone, so the 7 ingots from slots 9 and 20
        // satisfy both the 6 and the 2 without being split between them.
        assertTrue(rows.containsAll(List.of("38 §a✔ 6 §fIron Ingot", "48 §a✔ 2 §fIron Ingot", "38 §c1/2 §fStone", "48 §c0/2 §fStick")));
        mc.f_91074_ = null;
        assertTrue(mc.renderFrame().drawn.isEmpty());
    }

    @Test
    void plansRebuiltWhenRecipesArrive() throws Exception {
        Files.writeString(SAVE.toPath(), "[{\"item\":\"minecraft:gear\",\"amount\":4},{\"item\":\"minecraft:unknown\",\"amount\":1}]");
        // Rejoining posts the recipes event, which rebuilds plans from the file: the unknown id is
        // dropped and 4 gears get 2 sticks.
        mc.joinWorld(mc.f_91074_, mc.connection);
        assertEquals(1, plans.size());
        assertEquals(2, child(plans.get(0), STICK).amount);
        mc.joinWorld(mc.f_91074_, null);
        assertTrue(plans.isEmpty());
    }

    @Test
    void keysRegisteredAndReboundAddKeyFollowed() {
        assertTrue(mc.keyMappings.containsAll(List.of(SatisfactoryPlanner.ADD_KEY, SatisfactoryPlanner.EDIT_KEY)));
        SatisfactoryPlanner.ADD_KEY.key = new InputConstants.Key(79);
        try {
            openInventory(new ItemStack(STONE));
            mc.pressKey(80);
            assertTrue(plans.isEmpty());
            mc.pressKey(79);
            assertEquals(1, plans.size());
        } finally {
            SatisfactoryPlanner.ADD_KEY.key = new InputConstants.Key(80);
        }
    }

    @Test
    void decomposeRules() {
        RecipeManager rm = recipes();
        recipe(rm, RecipeType.f_44107_, INGOT, 1, COBBLESTONE, STICK);
        recipe(rm, RecipeType.f_44108_, GEAR, 1, COBBLESTONE);
        recipe(rm, RecipeType.f_44107_, COBBLESTONE, 1, STONE, STICK);
        // Set without joinWorld, so no recipes event fires; addToPlan reads recipes from the
        // current connection when called.
        mc.connection = new ClientPacketListener(rm);
        PlannerManager.addToPlan(new ItemStack(FRAME, 2));
        PlannerManager.addToPlan(new ItemStack(STONE));
        PlanNode frame = plans.get(0), gear = child(frame, GEAR);
        // iron_ingot is raw though it has a recipe; its 3 slots merge into one child
        assertEquals(3, frame.children.size());
        assertEquals(6, child(frame, INGOT).amount);
        assertTrue(child(frame, INGOT).children.isEmpty());
        // 4 gears at 3 a craft take 2 crafts, by the crafting recipe before the smelting one
        assertEquals(4, gear.amount);
        assertEquals(List.of(2, 2), List.of(child(gear, INGOT).amount, child(gear, STICK).amount));
        // stone -> cobblestone -> (stone, stick): stone is on the path, so dropped
        assertEquals(List.of(STICK), child(plans.get(1), COBBLESTONE).children.stream().map(c -> c.item).toList());
        // stone below the root has a single-ingredient recipe and stays a leaf
        assertTrue(child(frame, STONE).children.isEmpty());
    }

    @Test
    void addToPlanRaisesExistingRootAndNeedsConnection() throws Exception {
        PlannerManager.addToPlan(new ItemStack(GEAR, 3));
        PlannerManager.addToPlan(new ItemStack(GEAR, 1));
        // Adding an item already planned raises that root: 3 + 1 = 4 gears, 2 crafts, 2 sticks.
        assertEquals(1, plans.size());
        assertEquals(4, plans.get(0).amount);
        assertEquals(2, child(plans.get(0), STICK).amount);
        PlannerManager.clear();
        assertEquals("[]", Files.readString(SAVE.toPath()));
        mc.connection = null;
        PlannerManager.addToPlan(new ItemStack(GEAR));
        assertTrue(plans.isEmpty());
    }
}
