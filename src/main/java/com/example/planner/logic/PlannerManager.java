/*
 * Holds the root plans and expands each into an ingredient tree using the current connection's
 * recipe manager. addToPlan, setAmount and load build these trees with decompose, which recurses
 * through the first recipe from SUPPORTED_TYPES whose result is the item. Adding, resizing,
 * removing and clearing plans each end with save, which stores only each root's item id and amount
 * as JSON; load rebuilds the trees from that. The overlay and editor read activePlans directly,
 * and without a connection addToPlan and setAmount do nothing.
 */
package com.example.planner.logic;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.registries.ForgeRegistries;

public class PlannerManager {

    /**
     * Mutated in place and never reassigned; only roots live here, and the ingredients hang off
     * each node's children.
     */
    public static final List<PlanNode> activePlans = new ArrayList<>();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final File SAVE_FILE = new File(Minecraft.m_91087_().f_91069_, "config/satisfactory_planner.json");

    /**
     * Order matters: decompose uses the first type in this list that has a recipe producing the
     * item.
     */
    private static final List<RecipeType<?>> SUPPORTED_TYPES = List.of(
            RecipeType.f_44107_,
            RecipeType.f_44108_,
            RecipeType.f_44109_
    );

    // 嵌套递归节点类
    public static class PlanNode {
        public final Item item;
        /**
         * For a child, amount is already scaled by the number of crafts its parent recipe needs.
         */
        public int amount;
        public final List<PlanNode> children = new ArrayList<>();
        public PlanNode(Item item, int amount) { this.item = item; this.amount = amount; }
    }

    // 保存格式：一个根计划的物品 ID 与数量
    public static class SaveEntry {
        public final String item;
        public final int amount;
        public SaveEntry(String item, int amount) { this.item = item; this.amount = amount; }
    }

    public static void addToPlan(ItemStack stack) {
        if (stack.m_41619_()) return;
        // Roots are compared by item identity. Adding 16 to an existing plan of 32 calls setAmount
        // with 48, which rebuilds that whole tree.
        for (PlanNode p : activePlans) {
            if (p.item == stack.m_41720_()) {
                setAmount(p, p.amount + stack.m_41613_());
                return;
            }
        }
        ClientPacketListener connection = Minecraft.m_91087_().m_91403_();
        if (connection == null) return;

        // A fresh, empty visited set means decompose cannot hit its cycle check at depth 0, so a
        // root node is always produced here.
        PlanNode rootNode = decompose(stack.m_41720_(), stack.m_41613_(), connection.m_105141_(), 0, new HashSet<>());
        if (rootNode != null) {
            activePlans.add(rootNode);
            save();
        }
    }

    public static void setAmount(PlanNode node, int newAmount) {
        // Amounts below 1 become 1, so neither the - button nor typing 0 removes a plan; only
        // removePlan does.
        if (newAmount < 1) newAmount = 1;
        ClientPacketListener connection = Minecraft.m_91087_().m_91403_();
        if (connection == null) return;

        // The tree is rebuilt into a temporary node and only its children are copied over, so the
        // PlanNode held by activePlans and by the screen's button lambdas stays the same object.
        PlanNode tempNode = decompose(node.item, newAmount, connection.m_105141_(), 0, new HashSet<>());
        if (tempNode != null) {
            node.amount = newAmount;
            node.children.clear();
            node.children.addAll(tempNode.children);
            save();
        }
    }

    public static void removePlan(PlanNode plan) {
        activePlans.remove(plan);
        save();
    }

    public static void clear() {
        activePlans.clear();
        save();
    }

    private static PlanNode decompose(Item item, int quantity, RecipeManager rm, int depth, Set<Item> visited) {
        // An item already on the current path, which would be a recipe cycle, yields null and its
        // parent drops it. Each item is removed again in finally, so visited holds only ancestors
        // and the same item can still appear in sibling branches.
        if (visited.contains(item)) return null;
        // Raw materials and anything more than 10 levels deep stay leaves with the quantity asked
        // for.
        if (isRawMaterial(item) || depth > 10) return new PlanNode(item, quantity);

        Recipe<?> selectedRecipe = null;
        for (RecipeType<?> type : SUPPORTED_TYPES) {
            for (Recipe<?> r : rm.m_44013_(type)) {
                // Only the result item is compared, not its count, and the first match wins even
                // if several recipes produce the item.
                if (r.m_8043_(RegistryAccess.f_243945_).m_41720_() == item) {
                    selectedRecipe = r; break;
                }
            }
            if (selectedRecipe != null) break;
        }

        if (selectedRecipe == null) return new PlanNode(item, quantity);
        // Below the root, a recipe whose m_7527_ list has a single entry is not expanded and the
        // item stays a leaf; at the root it is still expanded.
        if (selectedRecipe.m_7527_().size() == 1 && depth > 0) return new PlanNode(item, quantity);

        PlanNode node = new PlanNode(item, quantity);
        visited.add(item);
        try {
            int recipeOutput = selectedRecipe.m_8043_(RegistryAccess.f_243945_).m_41613_();
            // Avoids dividing by zero. Crafts round up: wanting 10 of a recipe that yields 4 gives
            // ceil(2.5) = 3 crafts.
            if (recipeOutput == 0) recipeOutput = 1;
            int crafts = (int) Math.ceil((double) quantity / recipeOutput);

            Map<Item, Integer> grouped = new HashMap<>();
            for (Ingredient ing : selectedRecipe.m_7527_()) {
                // Entries for which m_43947_ is true are skipped; for the rest only the first
                // listed stack is used, so alternatives are never considered.
                if (ing.m_43947_()) continue;
                ItemStack s = ing.m_43908_()[0];
                // Repeated ingredients collapse into one child: an item in 3 slots, each a stack
                // of 1, over 3 crafts gives a single child of 9.
                grouped.merge(s.m_41720_(), s.m_41613_() * crafts, Integer::sum);
            }
            for (Map.Entry<Item, Integer> entry : grouped.entrySet()) {
                PlanNode child = decompose(entry.getKey(), entry.getValue(), rm, depth + 1, visited);
                if (child != null) node.children.add(child);
            }
        } finally { visited.remove(item); }
        return node;
    }

    /**
     * Matches substrings anywhere in the m_135815_ string, so any id merely containing one of
     * these words, such as glass or stick, is treated as raw.
     */
    private static boolean isRawMaterial(Item item) {
        ResourceLocation rl = ForgeRegistries.ITEMS.getKey(item);
        // Items with no registry key are never raw and fall through to the recipe lookup.
        if (rl == null) return false;
        String id = rl.m_135815_();

        // 原材料判定逻辑
        if (id.contains("_ingot")) return true;   // 锭
        if (id.contains("_ore") || id.contains("raw_")) return true; // 矿石/粗矿
        if (id.contains("_log") || id.contains("wood")) return true; // 原木/木头
        if (id.contains("planks")) return true;   // 木板
        if (id.contains("stick")) return true;    // 木棍
        if (id.contains("coal") || id.contains("charcoal")) return true; // 煤炭/木炭
        if (id.contains("redstone")) return true; // 红石
        if (id.contains("diamond") || id.contains("emerald")) return true; // 钻石/绿宝石
        if (id.contains("lapis") || id.contains("quartz")) return true;   // 青金石/下界石英
        if (id.contains("wool")) return true;     // 羊毛
        if (id.contains("_dye")) return true;      // 染料
        if (id.contains("glass")) return true;    // 玻璃
        if (id.contains("bone_meal")) return true; // 骨粉
        if (id.contains("string") || id.contains("leather")) return true; // 线/皮革
        if (id.contains("sugar") || id.contains("wheat")) return true;    // 糖/小麦

        return false;
    }

    public static void save() {
        try {
            File parentDir = SAVE_FILE.getParentFile();
            if (!parentDir.exists()) {
                parentDir.mkdirs(); // 如果 config 文件夹不存在，强制创建它
            }

            // Rewrites the whole file on each call; any failure is only printed, and the in-memory
            // plans stay as they are.
            try (FileWriter writer = new FileWriter(SAVE_FILE)) {
                List<SaveEntry> data = new ArrayList<>();
                for (PlanNode node : activePlans) {
                    String id = ForgeRegistries.ITEMS.getKey(node.item).toString();
                    data.add(new SaveEntry(id, node.amount));
                }
                GSON.toJson(data, writer);
                writer.flush(); // 刷新写入缓冲
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void load() {
        // With no file there is nothing to restore, and the current list is kept.
        if (!SAVE_FILE.exists()) return;
        try (FileReader reader = new FileReader(SAVE_FILE)) {
            Type listType = new TypeToken<ArrayList<SaveEntry>>(){}.getType();
            List<SaveEntry> data = GSON.fromJson(reader, listType);
            // A null or empty result also keeps the current list; only a non-empty file replaces
            // it.
            if (data == null || data.isEmpty()) return;

            activePlans.clear();
            ClientPacketListener connection = Minecraft.m_91087_().m_91403_();
            if (connection == null) return;
            RecipeManager rm = connection.m_105141_();

            for (SaveEntry entry : data) {
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(entry.item));
                // Ids that no longer resolve, or resolve to Items.f_41852_, are skipped, so they
                // vanish from the list and from the next save.
                if (item != null && item != Items.f_41852_) {
                    PlanNode root = decompose(item, entry.amount, rm, 0, new HashSet<>());
                    if (root != null) activePlans.add(root);
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }
}
