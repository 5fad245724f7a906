// Stand-in: Minecraft's ClientboundRemoveEntitiesPacket.
package net.minecraft.network.protocol.game;

import java.util.Arrays;
import net.minecraft.world.entity.player.Player;

public record ClientboundRemoveEntitiesPacket(int... entityIds) {
    /**
     * Maps each id through Player.nameOf; Minecraft's packet prints no player names.
     */
    public String toString() {
        return "ClientboundRemoveEntitiesPacket " + Arrays.stream(entityIds).mapToObj(Player::nameOf).toList();
    }
}
