// Stand-in: Minecraft's ServerGamePacketListenerImpl, a player's connection; what it sends is printed.
package net.minecraft.server.network;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public record ServerGamePacketListenerImpl(ServerPlayer f_9743_) { // player

    public void m_9829_(Object packet) { System.out.println(f_9743_.m_36316_().getName() + " <- " + packet); } // send

    public void m_7026_(Component reason) { // onDisconnect
        f_9743_.m_20194_().m_6846_().m_240416_(Component.m_237113_(f_9743_.m_36316_().getName() + " left the game").m_130940_(ChatFormatting.YELLOW), false);
        f_9743_.m_20194_().m_6846_().remove(f_9743_);
    }
}
