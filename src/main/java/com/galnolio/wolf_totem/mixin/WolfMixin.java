/*
 * Lets a wolf carry a Totem of Undying in its main-hand slot and shows this with a marker appended
 * to its custom name. Sneak-using a wolf with a totem puts one in or takes it out, and naturally
 * spawned wolves may start with one. A server tick check re-adds or strips the marker to match the
 * slot, however the item changed. addMarker and clearMarker share the two-space separator format,
 * so each must match what the other writes.
 */
package com.galnolio.wolf_totem.mixin;

import com.galnolio.wolf_totem.WolfTotemMod;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Prediction;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ServerLevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Wolf.class)
abstract class WolfMixin {
    /** Keeps the name marker in sync with the main-hand item, which is the source of truth. */
    @Inject(method = "tick", at = @At("TAIL"))
    private void wolfTotem$syncMarker(CallbackInfo ci) {
        Wolf wolf = (Wolf)(Object)this;
        // Only the server edits names; the client receives them through entity data.
        if (wolf.level().isClientSide()) return;
        if (wolf.getItemBySlot(EquipmentSlot.MAINHAND).is(Items.TOTEM_OF_UNDYING)) {
            wolfTotem$addMarker(wolf);
        } else {
            wolfTotem$clearMarker(wolf);
        }
    }

    @Inject(method = "mobInteract", at = @At("HEAD"), cancellable = true)
    private void wolfTotem$interact(Player player, InteractionHand hand, CallbackInfoReturnable<InteractionResult> cir) {
        Wolf wolf = (Wolf)(Object)this;
        // Without sneaking, vanilla wolf interaction runs untouched.
        if (!player.isShiftKeyDown()) return;

        ItemStack equipped = wolf.getItemBySlot(EquipmentSlot.MAINHAND);
        ItemStack held = player.getItemInHand(hand);
        boolean wolfHasTotem = equipped.is(Items.TOTEM_OF_UNDYING);
        boolean playerHasTotem = held.is(Items.TOTEM_OF_UNDYING);
        // When neither side holds a totem, vanilla handling proceeds.
        if (!wolfHasTotem && !playerHasTotem) return;

        // Setting the result on both sides cancels vanilla mobInteract, while only the server
        // below changes items.
        cir.setReturnValue(InteractionResult.SUCCESS);
        if (wolf.level().isClientSide()) return;

        if (wolfHasTotem) {
            // The copy is taken before the slot is emptied so the player receives an independent
            // stack.
            ItemStack returned = equipped.copy();
            wolf.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
            // A full inventory makes add fail, so the totem is dropped instead.
            if (!player.getInventory().add(returned)) {
                player.drop(returned, false, Prediction.SERVER_ONLY);
            }
            wolfTotem$clearMarker(wolf);
        } else {
            // Creative players keep their stack; survival players lose one via split, e.g. 3 held
            // becomes 2.
            ItemStack inserted = player.isCreative() ? held.copyWithCount(1) : held.split(1);
            wolf.setItemSlot(EquipmentSlot.MAINHAND, inserted);
            wolfTotem$addMarker(wolf);
        }
    }

    @Inject(method = "finalizeSpawn", at = @At("RETURN"))
    private void wolfTotem$naturalSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, EntitySpawnReason reason, SpawnGroupData data, CallbackInfoReturnable<SpawnGroupData> cir) {
        Wolf wolf = (Wolf)(Object)this;
        // Only natural spawns with an empty hand qualify, and nextFloat below 0.1 gives roughly
        // one wolf in ten.
        if (reason == EntitySpawnReason.NATURAL && wolf.getItemBySlot(EquipmentSlot.MAINHAND).isEmpty() && level.getRandom().nextFloat() < WolfTotemMod.SPAWN_CHANCE) {
            wolf.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.TOTEM_OF_UNDYING));
            wolfTotem$addMarker(wolf);
        }
    }

    private static void wolfTotem$addMarker(Wolf wolf) {
        Component current = wolf.getCustomName();
        String currentText = current == null ? "" : current.getString();
        // The tick hook calls this every tick, so an existing marker makes it a no-op.
        if (currentText.endsWith(WolfTotemMod.MARKER_TEXT)) return;
        // "Rex" becomes "Rex  " followed by the marker; an unnamed wolf gets the marker alone.
        String decorated = currentText.isEmpty() ? WolfTotemMod.MARKER_TEXT : currentText + "  " + WolfTotemMod.MARKER_TEXT;
        wolf.setCustomName(Component.literal(decorated));
        wolf.setCustomNameVisible(true);
    }

    private static void wolfTotem$clearMarker(Wolf wolf) {
        Component current = wolf.getCustomName();
        if (current == null) return;
        String text = current.getString();
        // A name that is exactly the marker means the wolf had no name, so the name and its
        // visibility are cleared.
        if (text.equals(WolfTotemMod.MARKER_TEXT)) {
            wolf.setCustomName(null);
            wolf.setCustomNameVisible(false);
        } else if (text.endsWith("  " + WolfTotemMod.MARKER_TEXT)) {
            // Removes the two separator spaces plus the marker, turning "Rex  " plus marker back
            // into "Rex".
            wolf.setCustomName(Component.literal(text.substring(0, text.length() - 2 - WolfTotemMod.MARKER_TEXT.length())));
        }
    }
}
