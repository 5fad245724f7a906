// Stand-in: Minecraft's ClientboundPlayerInfoUpdatePacket.
package net.minecraft.network.protocol.game;

import java.util.Collection;
import java.util.EnumSet;
import net.minecraft.server.level.ServerPlayer;

/**
 * Keeps the ServerPlayer objects themselves, where Minecraft's packet snapshots each player into
 * an entry.
 */
public record ClientboundPlayerInfoUpdatePacket(EnumSet<Action> actions, Collection<ServerPlayer> entries) {

    public enum Action {
        ADD_PLAYER, INITIALIZE_CHAT, UPDATE_GAME_MODE, UPDATE_LISTED, UPDATE_LATENCY, UPDATE_DISPLAY_NAME
    }

    public String toString() {
        return "ClientboundPlayerInfoUpdatePacket " + actions + " " + entries.stream().map(p -> p.m_36316_().getName()).toList();
    }
}
