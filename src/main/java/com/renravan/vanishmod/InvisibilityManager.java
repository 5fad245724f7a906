/*
 * Holds the UUIDs of currently invisible players in a concurrent, memory-only set, so the state is
 * lost when the server stops. toggle flips membership and returns the new state, which callers use
 * to choose between applying and undoing the effect.
 */
package com.renravan.vanishmod;

import java.util.Collections;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;

public class InvisibilityManager {

    private static final Set<UUID> invisiblePlayers =
            Collections.newSetFromMap(new ConcurrentHashMap<>());

    public static boolean toggle(ServerPlayer player) {
        UUID uuid = player.m_20148_();
        if (invisiblePlayers.contains(uuid)) {
            invisiblePlayers.remove(uuid);
            return false;
        } else {
            invisiblePlayers.add(uuid);
            return true;
        }
    }

    public static boolean isInvisible(UUID uuid) {
        return invisiblePlayers.contains(uuid);
    }

    public static boolean isInvisible(ServerPlayer player) {
        return isInvisible(player.m_20148_());
    }

    public static void remove(UUID uuid) {
        invisiblePlayers.remove(uuid);
    }
}
