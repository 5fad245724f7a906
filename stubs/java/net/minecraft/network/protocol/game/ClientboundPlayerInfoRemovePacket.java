// Stand-in: Minecraft's ClientboundPlayerInfoRemovePacket.
package net.minecraft.network.protocol.game;

import java.util.List;
import java.util.UUID;
import net.minecraft.world.entity.player.Player;

public record ClientboundPlayerInfoRemovePacket(List<UUID> profileIds) {
    /**
     * Maps each UUID through Player.nameOf to print names; Minecraft's packet prints no player
     * names.
     */
    public String toString() {
        return "ClientboundPlayerInfoRemovePacket " + profileIds.stream().map(Player::nameOf).toList();
    }
}
