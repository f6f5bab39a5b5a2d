// Minecraft stand-in.
package net.minecraft.world.entity.animal.wolf;

import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

/**
 * tick, mobInteract and finalizeSpawn do no work here, and one field stands for every equipment
 * slot, unlike Minecraft's Wolf.
 */
public class Wolf {
    private final Level level;
    private ItemStack mainHand = ItemStack.EMPTY;
    private Component customName;

    public Wolf(Level level) { this.level = level; }
    public Level level() { return level; }
    public ItemStack getItemBySlot(EquipmentSlot slot) { return mainHand; }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { mainHand = stack; }
    public Component getCustomName() { return customName; }
    public void setCustomName(Component name) { customName = name; }
    public void setCustomNameVisible(boolean visible) {}
    public void tick() {}
    public InteractionResult mobInteract(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, EntitySpawnReason reason, SpawnGroupData data) { return data; }
}
