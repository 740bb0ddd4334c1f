// Plays the game's part, which cannot be had here: a few items and recipes, the mod loaded as Forge would, a world joined and a short session.
package example;

import com.example.planner.SatisfactoryPlanner;
import com.example.planner.logic.PlannerManager;
import dev.emi.emi.api.EmiApi;
import dev.emi.emi.api.stack.*;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

public class PlannerExample {
    public static final Item INGOT = item("iron_ingot", "Iron Ingot"), STICK = item("stick", "Stick"),
            GEAR = item("gear", "Gear"), FRAME = item("machine_frame", "Machine Frame"), COBBLESTONE = item("cobblestone", "Cobblestone"), STONE = item("stone", "Stone");

    static Item item(String id, String name) { return ForgeRegistries.ITEMS.register(id, new Item(name)); }

    public static void recipe(RecipeManager rm, RecipeType<?> type, Item result, int count, Item... ingredients) {
        rm.add(type, new Recipe<>(new ItemStack(result, count), Arrays.stream(ingredients).map(i -> new Ingredient(new ItemStack(i))).toList()));
    }

    public static RecipeManager recipes() {
        RecipeManager rm = new RecipeManager();
        recipe(rm, RecipeType.f_44107_, FRAME, 1, INGOT, INGOT, INGOT, GEAR, GEAR, STONE);
        recipe(rm, RecipeType.f_44107_, GEAR, 3, INGOT, STICK);
        recipe(rm, RecipeType.f_44108_, STONE, 1, COBBLESTONE);
        return rm;
    }

    /** The open screen's widget with this label, in the given plan row. */
    public static AbstractWidget widget(String label, int row) {
        return Minecraft.m_91087_().screen.m_6702_().stream().filter(w -> w.getMessage().getString().equals(label)).skip(row).findFirst().get();
    }

    public static AbstractContainerScreen<?> openInventory(ItemStack underMouse) {
        AbstractContainerScreen<?> screen = new AbstractContainerScreen<>(Component.m_237113_("Inventory"));
        screen.hoveredSlot = underMouse == null ? null : new Slot(underMouse);
        Minecraft.m_91087_().m_91152_(screen);
        return screen;
    }

    static void printPlans() {
        for (PlannerManager.PlanNode root : PlannerManager.activePlans) printNode(root, "  ");
    }

    static void printNode(PlannerManager.PlanNode node, String indent) {
        System.out.println(indent + node.amount + " " + node.item.m_7626_(ItemStack.f_41583_).getString());
        for (PlannerManager.PlanNode child : node.children) printNode(child, indent + "  ");
    }

    public static void main(String[] args) throws Exception {
        Minecraft mc = Minecraft.m_91087_();
        File save = new File(mc.f_91069_, "config/satisfactory_planner.json");
        Files.deleteIfExists(save.toPath()); // a new game folder each run
        mc.loadMod(SatisfactoryPlanner::new);
        LocalPlayer player = new LocalPlayer();
        player.m_150109_().f_35974_.set(0, new ItemStack(FRAME, 2));
        player.m_150109_().f_35974_.set(9, new ItemStack(INGOT, 10));
        player.m_150109_().f_35974_.set(10, new ItemStack(STONE, 1));
        mc.joinWorld(player, new ClientPacketListener(recipes()));

        System.out.println("Holding 2 Machine Frame, P, tick. Plans:");
        mc.pressKey(80);
        mc.tick();
        printPlans();
        System.out.println("HUD, inventory holding 2 Machine Frame, 10 Iron Ingot, 1 Stone:");
        mc.renderFrame().drawn.forEach(line -> System.out.println("  " + line));

        AbstractContainerScreen<?> inventory = openInventory(new ItemStack(STONE, 8));
        mc.pressKey(80);
        System.out.println("Inventory screen, 8 Stone under the mouse, P. Sounds: " + mc.m_91106_().played);
        inventory.hoveredSlot = null;
        ModList.get().loaded.add("emi");
        EmiApi.hovered = new EmiStackInteraction(new EmiStack(new ItemStack(GEAR)));
        mc.pressKey(80);
        System.out.println("No slot under the mouse, 1 Gear hovered in EMI, P. Plans:");
        printPlans();
        mc.pressKey(256);

        mc.pressKey(75);
        mc.tick();
        System.out.println("K, tick: " + mc.screen.title.getString() + " opens. + on Machine Frame, 5 typed in Gear's box. It draws:");
        ((Button) widget("+", 0)).onPress();
        ((EditBox) widget("Amount", 2)).m_94144_("5");
        mc.renderFrame().drawn.forEach(line -> System.out.println("  " + line));
        mc.pressKey(257);
        System.out.println("Enter: open screen is " + mc.screen + ". " + save + ":");
        System.out.println(Files.readString(save.toPath()));
    }
}
