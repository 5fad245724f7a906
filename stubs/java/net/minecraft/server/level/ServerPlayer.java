// Stand-in: Minecraft's ServerPlayer, with the offline-mode UUID of its name.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {

    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);
    private final MinecraftServer server;
    /**
     * Fixed here; Minecraft looks a player's level up in the server's op list.
     */
    private final int permissionLevel;

    public ServerPlayer(MinecraftServer server, String name, int permissionLevel) {
        super(new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()), name));
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    public int getPermissionLevel() { return permissionLevel; }

    public MinecraftServer m_20194_() { return server; }

    public ServerLevel m_284548_() { return server.overworld(); } // serverLevel

    public void m_213846_(Component message) { // sendSystemMessage
        System.out.println(m_36316_().getName() + " <- " + message);
    }
}
