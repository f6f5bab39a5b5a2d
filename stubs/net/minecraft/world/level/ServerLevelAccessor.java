// Minecraft stand-in.
package net.minecraft.world.level;

import java.util.Random;

/**
 * getRandom returns java.util.Random here, not Minecraft's RandomSource.
 */
public interface ServerLevelAccessor {
    Random getRandom();
}
