// Stand-in: Minecraft's CommandSourceStack, a player at its permission level.
package net.minecraft.commands;

import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(ServerPlayer player, int permissionLevel) {

    public boolean m_6761_(int level) { return permissionLevel >= level; } // hasPermission

    public ServerPlayer m_81375_() { return player; } // getPlayerOrException
}
