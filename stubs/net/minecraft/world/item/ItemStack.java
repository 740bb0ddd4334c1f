// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(Items.f_41852_, 0);
    private final Item item;
    private final int count;

    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }

    public boolean m_41619_() { return item == Items.f_41852_ || count <= 0; }
    /**
     * Both return the raw fields; Minecraft's give Items.AIR and 0 for empty stacks.
     */
    public Item m_41720_() { return item; }
    public int m_41613_() { return count; }
    public boolean m_150930_(Item other) { return item == other; }
}
