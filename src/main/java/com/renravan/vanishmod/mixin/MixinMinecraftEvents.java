/*
 * Intercepts the Discord chat mod's join/leave handler so that leave events for players
 * VanishManager flags are dropped before any message comes of them. Join events and players that
 * are not ServerPlayer instances pass through to the original method unchanged.
 */
package com.renravan.vanishmod.mixin;

import com.denisnumb.discord_chat_mod.MinecraftEvents;
import com.renravan.vanishmod.VanishManager;

import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = MinecraftEvents.class, remap = false)
public class MixinMinecraftEvents {

    /**
     * Injecting at HEAD with cancellable set lets a return value skip the handler's whole body.
     */
    @Inject(method = "handleJoinLeave", at = @At("HEAD"), cancellable = true, remap = false)
    private static void suppressVanishedLeave(Player player, boolean isJoin, CallbackInfoReturnable<Optional<Component>> cir) {
        if (!isJoin && player instanceof ServerPlayer serverPlayer) {
            if (VanishManager.shouldSuppressDiscordLeave(serverPlayer.m_20148_())) {
                // An empty Optional stands for no message, and setting the return value on a
                // cancellable callback cancels the rest of the method.
                cir.setReturnValue(Optional.empty());
            }
        }
    }
}
