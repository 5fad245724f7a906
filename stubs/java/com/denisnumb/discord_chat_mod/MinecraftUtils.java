// Stand-in: the Discord chat mod's MinecraftUtils.
package com.denisnumb.discord_chat_mod;

import net.minecraft.server.MinecraftServer;
import org.jetbrains.annotations.Nullable;

public class MinecraftUtils {

    public static String[] getServerPlayerNames(@Nullable MinecraftServer server) {
        if (server == null) return new String[0];
        return server.m_6846_().m_11314_().stream().map(player -> player.m_36316_().getName()).toArray(String[]::new);
    }
}
