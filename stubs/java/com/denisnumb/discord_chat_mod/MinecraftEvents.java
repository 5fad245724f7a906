// Stand-in: the Discord chat mod, which sends real joins and quits to Discord (printed).
package com.denisnumb.discord_chat_mod;

import java.util.Optional;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod("discord_chat_mod")
public class MinecraftEvents {

    public MinecraftEvents() { MinecraftForge.EVENT_BUS.register(this); }

    public static Optional<Component> handleJoinLeave(Player player, boolean isJoin) {
        Component message = player.m_5446_().m_6881_().m_7220_(Component.m_237113_(isJoin ? " joined the game" : " left the game"));
        System.out.println("[Discord] " + message);
        return Optional.of(message);
    }

    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) { handleJoinLeave(event.getEntity(), true); }

    @SubscribeEvent
    public void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) { handleJoinLeave(event.getEntity(), false); }
}
