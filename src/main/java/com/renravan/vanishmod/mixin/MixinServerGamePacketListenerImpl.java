/*
 * Wraps the quit broadcast in the connection's m_7026_ handler: the PlayerList.m_240416_ call
 * there is redirected through a check of VanishManager, and only players not vanished get the
 * original call with its message and overlay flag unchanged.
 */
package com.renravan.vanishmod.mixin;

import com.renravan.vanishmod.VanishManager;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.server.players.PlayerList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * With remap off, Mixin uses the target, shadow and method names literally, so they must equal the
 * names in the running classes.
 */
@Mixin(value = ServerGamePacketListenerImpl.class, remap = false)
public class MixinServerGamePacketListenerImpl {

    @Shadow
    public ServerPlayer f_9743_;

    /** Others already saw a vanished player leave, so their real quit line is not broadcast. */
    @Redirect(method = "m_7026_", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/players/PlayerList;m_240416_(Lnet/minecraft/network/chat/Component;Z)V"), remap = false)
    private void hideVanishedQuit(PlayerList playerList, Component message, boolean overlay) {
        if (!VanishManager.isVanished(f_9743_)) {
            playerList.m_240416_(message, overlay);
        }
    }
}
