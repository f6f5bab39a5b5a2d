// Minecraft stand-in.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.util.Prediction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

/**
 * Inventory here is a size-capped list, and drop only records stacks.
 */
public record Player(boolean isShiftKeyDown, boolean isCreative, ItemStack hand, Inventory getInventory, List<ItemStack> dropped) {
    public ItemStack getItemInHand(InteractionHand hand) { return this.hand; }
    public void drop(ItemStack stack, boolean randomly, Prediction prediction) { dropped.add(stack); }

    public static class Inventory extends ArrayList<ItemStack> {
        private final int slots;
        public Inventory(int slots) { this.slots = slots; }
        @Override
        public boolean add(ItemStack stack) { return size() < slots && super.add(stack); }
    }
}
