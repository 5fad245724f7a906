// Stand-in: Minecraft's ChunkMap, the entity tracker.
package net.minecraft.server.level;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import java.util.HashSet;
import java.util.Set;
import net.minecraft.network.protocol.game.ClientboundAddPlayerPacket;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

public class ChunkMap {

    private final Int2ObjectMap<TrackedEntity> f_140150_ = new Int2ObjectOpenHashMap<>(); // entityMap

    public void addEntity(ServerPlayer player) {
        TrackedEntity tracked = new TrackedEntity(player);
        for (TrackedEntity other : f_140150_.values()) {
            other.m_140483_(player);
            tracked.m_140483_(other.entity);
        }
        f_140150_.put(player.m_19879_(), tracked);
    }

    /**
     * Tells no viewer; Minecraft's removeEntity broadcasts the entity's removal to those who saw
     * it.
     */
    public void removeEntity(ServerPlayer player) { f_140150_.remove(player.m_19879_()); }

    public class TrackedEntity {

        private final ServerPlayer entity;
        private final Set<ServerGamePacketListenerImpl> f_140475_ = new HashSet<>(); // seenBy

        TrackedEntity(ServerPlayer entity) { this.entity = entity; }

        private void m_140483_(ServerPlayer viewer) { // updatePlayer
            if (viewer != entity && f_140475_.add(viewer.f_8906_)) {
                viewer.f_8906_.m_9829_(new ClientboundAddPlayerPacket(entity));
            }
        }
    }
}
