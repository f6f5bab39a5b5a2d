// Minecraft stand-in.
package net.minecraft.world.item;

/**
 * Holds only an item and a count, without the components Minecraft's stacks carry.
 */
public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Items item;
    private int count;

    public ItemStack(Items item) { this(item, 1); }
    private ItemStack(Items item, int count) { this.item = item; this.count = count; }
    public boolean is(Items item) { return !isEmpty() && this.item == item; }
    public boolean isEmpty() { return count == 0; }
    public ItemStack copy() { return copyWithCount(count); }
    public ItemStack copyWithCount(int count) { return new ItemStack(item, count); }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, count);
        count -= taken;
        return copyWithCount(taken);
    }

    @Override
    public String toString() { return count + " " + item; }
}
