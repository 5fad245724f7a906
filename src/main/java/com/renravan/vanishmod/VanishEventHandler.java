/*
 * Keeps vanished players out of other clients' player lists and handles their chat.
 * hideFromTabList and showInTabList send one remove packet or one full update packet to each other
 * online player. The login listener sends a joiner remove packets for players already vanished,
 * and the logout listener drops the leaver from VanishManager. Chat from a vanished player is
 * canceled and rebuilt as a plain name-colon-text line sent to everyone.
 */
package com.renravan.vanishmod;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundPlayerInfoRemovePacket;
import net.minecraft.network.protocol.game.ClientboundPlayerInfoUpdatePacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class VanishEventHandler {

    public static void hideFromTabList(ServerPlayer vanishedPlayer) {
        ClientboundPlayerInfoRemovePacket removePacket =
                new ClientboundPlayerInfoRemovePacket(List.of(vanishedPlayer.m_20148_()));

        for (ServerPlayer viewer : vanishedPlayer.m_20194_().m_6846_().m_11314_()) {
            if (!viewer.m_20148_().equals(vanishedPlayer.m_20148_())) {
                viewer.f_8906_.m_9829_(removePacket);
            }
        }
    }

    public static void showInTabList(ServerPlayer player) {
        // EnumSet.allOf requests every Action, so each viewer receives all of the player's info
        // entries in one packet.
        ClientboundPlayerInfoUpdatePacket addPacket =
                new ClientboundPlayerInfoUpdatePacket(
                        EnumSet.allOf(ClientboundPlayerInfoUpdatePacket.Action.class),
                        List.of(player));

        for (ServerPlayer viewer : player.m_20194_().m_6846_().m_11314_()) {
            if (!viewer.m_20148_().equals(player.m_20148_())) {
                viewer.f_8906_.m_9829_(addPacket);
            }
        }
    }

    @SubscribeEvent
    public void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Vanish state does not carry over between sessions: a player who logs out while vanished
        // is not vanished on the next login.
        VanishManager.remove(player.m_20148_());
    }

    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer joiningPlayer)) return;

        for (ServerPlayer player : joiningPlayer.m_20194_().m_6846_().m_11314_()) {
            if (VanishManager.isVanished(player) && !player.m_20148_().equals(joiningPlayer.m_20148_())) {
                ClientboundPlayerInfoRemovePacket removePacket =
                        new ClientboundPlayerInfoRemovePacket(List.of(player.m_20148_()));
                joiningPlayer.f_8906_.m_9829_(removePacket);
            }
        }
    }

    @SubscribeEvent
    public void onServerChat(ServerChatEvent event) {
        ServerPlayer player = event.getPlayer();
        if (!VanishManager.isVanished(player)) return;

        // Canceling stops the normal chat handling, so only the rebuilt line below is delivered;
        // it uses getRawText with no extra formatting.
        event.setCanceled(true);

        // Manually build and broadcast the chat message to all players.
        Component message = Component.m_237119_()
                .m_7220_(player.m_5446_())
                .m_7220_(Component.m_237113_(": "))
                .m_7220_(Component.m_237113_(event.getRawText()));
        // The loop includes the sender, so the vanished player also sees their own line.
        for (ServerPlayer recipient : player.m_20194_().m_6846_().m_11314_()) {
            recipient.m_213846_(message);
        }
    }
}
