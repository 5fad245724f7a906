/*
 * Registers two equivalent commands, invisible and invis, that flip a player's invisibility state
 * in InvisibilityManager and then apply or undo the effect through InvisibilityEventHandler before
 * confirming in gray chat text. The manager is toggled first because its return value decides
 * which handler method runs.
 */
package com.renravan.vanishmod;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class InvisibilityCommands {

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        // Both literals share the same requirement and executor, so a change to one must be copied
        // to the other.
        event.getDispatcher().register(Commands.m_82127_("invisible")
                .requires(src -> src.m_6761_(2))
                .executes(ctx -> executeToggle(ctx.getSource().m_81375_())));

        event.getDispatcher().register(Commands.m_82127_("invis")
                .requires(src -> src.m_6761_(2))
                .executes(ctx -> executeToggle(ctx.getSource().m_81375_())));
    }

    private int executeToggle(ServerPlayer player) {
        boolean nowInvisible = InvisibilityManager.toggle(player);

        if (nowInvisible) {
            InvisibilityEventHandler.makeInvisible(player);
            player.m_213846_(Component.m_237113_("You are now invisible.")
                    .m_130940_(ChatFormatting.GRAY));
        } else {
            InvisibilityEventHandler.makeVisible(player);
            player.m_213846_(Component.m_237113_("You are no longer invisible.")
                    .m_130940_(ChatFormatting.GRAY));
        }

        // Both branches return 1, so the dispatcher counts every run as one success.
        return 1;
    }
}
