/*
 * Applies and undoes invisibility on the server. makeInvisible sets the m_6842_ flag, turns the
 * player's team rules off and sends every other online player a packet removing the player's
 * entity. makeVisible reverses the flag and rules, then reaches into the chunk map's entity
 * tracker by reflection so the entity is sent again. Both depend on setNametagVisibility, which
 * keeps one team per player name. The login listener sends joiners removal packets for invisible
 * players, and the logout listener restores the leaver's team rules and drops their entry from
 * InvisibilityManager.
 */
package com.renravan.vanishmod;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Set;

import net.minecraft.network.protocol.game.ClientboundRemoveEntitiesPacket;
import net.minecraft.server.ServerScoreboard;
import net.minecraft.server.level.ChunkMap;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Team;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class InvisibilityEventHandler {

    public static void makeInvisible(ServerPlayer player) {
        player.m_6842_(true);
        setNametagVisibility(player, false);
        // One packet is built and reused for each viewer; the player is skipped by UUID, so its
        // own client keeps its entity.
        ClientboundRemoveEntitiesPacket removePacket = new ClientboundRemoveEntitiesPacket(player.m_19879_());
        for (ServerPlayer viewer : player.m_20194_().m_6846_().m_11314_()) {
            if (!viewer.m_20148_().equals(player.m_20148_())) {
                viewer.f_8906_.m_9829_(removePacket);
            }
        }
    }

    public static void makeVisible(ServerPlayer player) {
        player.m_6842_(false);
        setNametagVisibility(player, true);

        // Reset server-side visibility tracking so the entity is sent again
        // to all other clients.
        try {
            ChunkMap chunkMap = player.m_284548_().m_7726_().f_8325_;

            // ChunkMap.entityMap, accessed reflectively by its SRG name
            Field entityMapField = chunkMap.getClass().getDeclaredField("f_140150_");
            entityMapField.setAccessible(true);
            Int2ObjectMap<?> entityMap = (Int2ObjectMap<?>) entityMapField.get(chunkMap);

            // The tracker is looked up by entity id; if the map has no entry, the refresh is
            // skipped silently and nothing is logged.
            Object tracker = entityMap.get(player.m_19879_());
            if (tracker != null) {
                // Get 'seenBy' set (TrackedEntity.seenBy)
                Field seenByField = tracker.getClass().getDeclaredField("f_140475_");
                seenByField.setAccessible(true);
                Set<?> seenBy = (Set<?>) seenByField.get(tracker);
                // Clearing seenBy first makes updatePlayer handle each viewer as one that has not
                // seen the entity, so it is sent again; a viewer left in the set would get
                // nothing.
                seenBy.clear();

                // Get 'TrackedEntity.updatePlayer' to re-add them to the set
                Method updatePlayer = tracker.getClass().getDeclaredMethod("m_140483_", ServerPlayer.class);
                updatePlayer.setAccessible(true);
                for (ServerPlayer viewer : player.m_20194_().m_6846_().m_11314_()) {
                    if (!viewer.m_20148_().equals(player.m_20148_())) {
                        updatePlayer.invoke(tracker, viewer);
                    }
                }
            }
        } catch (Exception e) {
            // Any reflection failure, such as a field name that does not exist, is logged and
            // swallowed; the flag and team rules set above stay visible, but other clients may not
            // get the entity back.
            VanishMod.LOGGER.error("Failed to refresh player visibility tracking", e);
        }
    }

    private static void setNametagVisibility(ServerPlayer player, boolean visible) {
        ServerScoreboard scoreboard = player.m_20194_().m_129896_();
        String teamName = "invis_" + player.m_36316_().getName();
        // The team name is "invis_" plus the profile name, cut to 40 characters; for example, a
        // 16-character name gives 22 characters and is left whole.
        if (teamName.length() > 40) teamName = teamName.substring(0, 40);

        PlayerTeam team = scoreboard.m_83489_(teamName);
        // An existing team with this name is reused, so repeated toggles never create duplicates.
        if (team == null) team = scoreboard.m_83492_(teamName);

        if (!team.m_6809_().contains(player.m_36316_().getName())) {
            scoreboard.m_6546_(player.m_36316_().getName(), team);
        }

        // With visible true, both rules are set to ALWAYS; with false, both are set to NEVER.
        team.m_83344_(visible ? Team.CollisionRule.ALWAYS : Team.CollisionRule.NEVER);
        team.m_83346_(visible ? Team.Visibility.ALWAYS : Team.Visibility.NEVER);
    }

    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer joiningPlayer)) return;

        // Only players already online when the joiner arrives are checked; the joiner is skipped
        // by UUID.
        for (ServerPlayer player : joiningPlayer.m_20194_().m_6846_().m_11314_()) {
            if (InvisibilityManager.isInvisible(player) && !player.m_20148_().equals(joiningPlayer.m_20148_())) {
                joiningPlayer.f_8906_.m_9829_(new ClientboundRemoveEntitiesPacket(player.m_19879_()));
            }
        }
    }

    @SubscribeEvent
    public void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Invisible state lasts only for the session. The scoreboard team and its membership stay;
        // its rules go back to visible.
        if (InvisibilityManager.isInvisible(player)) setNametagVisibility(player, true);
        // The entry is removed whether or not the player was invisible, so the set never keeps a
        // UUID after logout.
        InvisibilityManager.remove(player.m_20148_());
    }
}
