/*
 * Registers vanish and v, two identical commands that flip a player's state in VanishManager and
 * then imitate leaving or joining. The tab-list entry is removed or re-added through
 * VanishEventHandler, a yellow left or joined line goes to every other online player,
 * MinecraftEvents.handleJoinLeave is called, and the player gets a gray confirmation. Vanishing
 * also sets a one-shot flag in VanishManager so a later Discord leave can be suppressed, and
 * unvanishing clears it.
 */
package com.renravan.vanishmod;

import com.denisnumb.discord_chat_mod.MinecraftEvents;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class VanishCommands {

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.m_82127_("vanish")
                .requires(src -> src.m_6761_(2))
                .executes(ctx -> executeToggle(ctx.getSource().m_81375_())));

        event.getDispatcher().register(Commands.m_82127_("v")
                .requires(src -> src.m_6761_(2))
                .executes(ctx -> executeToggle(ctx.getSource().m_81375_())));
    }

    private int executeToggle(ServerPlayer player) {
        // The value is the state after the flip, so true selects the vanish branch.
        boolean nowVanished = VanishManager.toggle(player);

        if (nowVanished) {
            // Hide from tab list
            VanishEventHandler.hideFromTabList(player);

            // Fake vanilla quit so other players see the normal quit message
            Component quitMessage = Component.m_237119_()
                    .m_7220_(player.m_5446_().m_6881_().m_130940_(ChatFormatting.YELLOW))
                    .m_7220_(Component.m_237113_(" left the game").m_130940_(ChatFormatting.YELLOW));

            for (ServerPlayer other : player.m_20194_().m_6846_().m_11314_()) {
                if (!other.m_20148_().equals(player.m_20148_())) {
                    other.m_213846_(quitMessage);
                }
            }

            // Also notify Discord
            MinecraftEvents.handleJoinLeave(player, false);

            // The flag is marked only after the handleJoinLeave call above, so that call cannot
            // see it.
            VanishManager.markSuppressDiscordLeave(player.m_20148_());

            player.m_213846_(Component.m_237113_("You are now vanished. Players see you as offline.")
                    .m_130940_(ChatFormatting.GRAY));
        } else {
            // Show in tab list
            VanishEventHandler.showInTabList(player);

            // Fake vanilla join so other players see the normal join message
            Component joinMessage = Component.m_237119_()
                    .m_7220_(player.m_5446_().m_6881_().m_130940_(ChatFormatting.YELLOW))
                    .m_7220_(Component.m_237113_(" joined the game").m_130940_(ChatFormatting.YELLOW));

            for (ServerPlayer other : player.m_20194_().m_6846_().m_11314_()) {
                if (!other.m_20148_().equals(player.m_20148_())) {
                    other.m_213846_(joinMessage);
                }
            }

            // Also notify Discord
            MinecraftEvents.handleJoinLeave(player, true);
            player.m_213846_(Component.m_237113_("You are no longer vanished. Players see you as online.")
                    .m_130940_(ChatFormatting.GRAY));

            // The flag is cleared after the join notice, so a vanish that ends before logout
            // leaves no pending suppression.
            VanishManager.clearSuppressDiscordLeave(player.m_20148_());
        }

        return 1;
    }
}
