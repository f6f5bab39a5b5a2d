// Starts the mod and plays the game.
package example;

import java.util.*;
import net.fabricmc.loader.Loader;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

/**
 * Counts how many of 100 spawned wolves get a custom name for each spawn reason, then has a player
 * use a totem on one wolf twice, printing names and stacks.
 */
public class WolfTotemExample {
    public static void main(String[] args) throws Exception {
        Loader.launch();
        for (EntitySpawnReason reason : EntitySpawnReason.values()) {
            int totems = 0;
            for (int i = 0; i < 100; i++) {
                Wolf wolf = new Wolf(new Level(false));
                wolf.finalizeSpawn(Random::new, new DifficultyInstance(), reason, null);
                if (wolf.getCustomName() != null) totems++;
            }
            System.out.println(reason + ": " + totems + " of 100 hold a totem");
        }
        ItemStack hand = new ItemStack(Items.TOTEM_OF_UNDYING);
        Player player = new Player(true, false, hand, new Player.Inventory(2), new ArrayList<>());
        player.getInventory().add(new ItemStack(Items.TOTEM_OF_UNDYING));
        Wolf wolf = new Wolf(new Level(false));
        for (int use = 1; use < 3; use++) {
            wolf.mobInteract(player, InteractionHand.MAIN_HAND);
            wolf.setCustomName(null); // only the tick restores the marker
            wolf.tick();
            System.out.println(use + ": " + wolf.getCustomName() + ", hand " + hand + ", inventory " + player.getInventory());
        }
    }
}
