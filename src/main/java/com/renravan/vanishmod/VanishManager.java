package com.renravan.vanishmod;

import java.util.Collections;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;

/**
 * Per-session vanish state plus a separate one-shot flag for Discord leave suppression, both keyed
 * by UUID.
 */
public class VanishManager {

    private static final Set<UUID> vanishedPlayers =
            Collections.newSetFromMap(new ConcurrentHashMap<>());

    /**
     * Toggle vanish state for a player.
     * @return true if the player is now vanished, false if unvanished
     */
    public static boolean toggle(ServerPlayer player) {
        UUID uuid = player.m_20148_();
        // Returns the new state: true means the player was just added.
        if (vanishedPlayers.contains(uuid)) {
            vanishedPlayers.remove(uuid);
            return false;
        } else {
            vanishedPlayers.add(uuid);
            return true;
        }
    }

    public static boolean isVanished(UUID uuid) {
        return vanishedPlayers.contains(uuid);
    }

    public static boolean isVanished(ServerPlayer player) {
        return isVanished(player.m_20148_());
    }

    public static void remove(UUID uuid) {
        vanishedPlayers.remove(uuid);
    }

    // Tracks players who just vanished via command and whose next
    // Discord leave message should be suppressed.
    private static final Set<UUID> suppressDiscordLeave =
            Collections.newSetFromMap(new ConcurrentHashMap<>());

    /**
     * Adding the flag again while it is already set has no further effect. A single take or clear
     * removes it.
     */
    public static void markSuppressDiscordLeave(UUID uuid) {
        suppressDiscordLeave.add(uuid);
    }

    /** Removes the entry and returns whether it was present, so it only suppresses one leave event. */
    public static boolean shouldSuppressDiscordLeave(UUID uuid) {
        return suppressDiscordLeave.remove(uuid);
    }

    /**
     * Unlike shouldSuppressDiscordLeave, this discards the flag without reporting whether it was
     * set.
     */
    public static void clearSuppressDiscordLeave(UUID uuid) {
        suppressDiscordLeave.remove(uuid);
    }
}
