// Stand-in: Minecraft's PlayerList; joins go as on the vanilla server.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundPlayerInfoUpdatePacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {

    private final List<ServerPlayer> players = new ArrayList<>();

    public List<ServerPlayer> m_11314_() { return players; }

    public ServerPlayer getPlayerByName(String name) {
        return players.stream().filter(p -> p.m_36316_().getName().equals(name)).findFirst().orElse(null);
    }

    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        m_240416_(Component.m_237113_(player.m_36316_().getName() + " joined the game").m_130940_(ChatFormatting.YELLOW), false);
        var actions = EnumSet.allOf(ClientboundPlayerInfoUpdatePacket.Action.class);
        for (ServerPlayer other : players) {
            other.f_8906_.m_9829_(new ClientboundPlayerInfoUpdatePacket(actions, other == player ? List.copyOf(players) : List.of(player)));
        }
        player.m_284548_().m_7726_().f_8325_.addEntity(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /**
     * Sends others no list removal; Minecraft's remove broadcasts a
     * ClientboundPlayerInfoRemovePacket.
     */
    public void remove(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        players.remove(player);
        player.m_284548_().m_7726_().f_8325_.removeEntity(player);
    }

    /**
     * Ignores overlay; Minecraft shows such messages above the hotbar.
     */
    public void m_240416_(Component message, boolean overlay) { players.forEach(player -> player.m_213846_(message)); } // broadcastSystemMessage
}
