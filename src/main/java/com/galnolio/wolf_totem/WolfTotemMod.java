package com.galnolio.wolf_totem;

import net.fabricmc.api.ModInitializer;

/** Entrypoint is empty; all gameplay lives in the mixin. */
public final class WolfTotemMod implements ModInitializer {
    /**
     * Detected by suffix match on the custom name, so changing this text strands markers on
     * existing wolves.
     */
    public static final String MARKER_TEXT = "✦ TOTEM OF UNDYING ✦";
    /** 10% of naturally spawned wolves carry a totem. */
    public static final float SPAWN_CHANCE = 0.1f;

    @Override
    public void onInitialize() {
    }
}
