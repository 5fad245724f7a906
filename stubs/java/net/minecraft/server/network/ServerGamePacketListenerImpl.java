// Stand-in: Minecraft's ServerGamePacketListenerImpl, a player's connection; what it sends is printed.
package net.minecraft.server.network;

import net.minecraft.server.level.ServerPlayer;

public record ServerGamePacketListenerImpl(ServerPlayer player) {

    public void m_9829_(Object packet) { System.out.println(player.m_36316_().getName() + " <- " + packet); } // send
}
