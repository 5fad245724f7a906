// Stand-in: Minecraft's ClientboundAddPlayerPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.world.entity.player.Player;

/**
 * Keeps the Player itself; Minecraft's packet copies its id, UUID and position.
 */
public record ClientboundAddPlayerPacket(Player player) {
    public String toString() { return "ClientboundAddPlayerPacket " + player.m_36316_().getName(); }
}
