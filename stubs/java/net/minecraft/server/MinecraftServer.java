// Stand-in: Minecraft's MinecraftServer.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {

    /**
     * Built here with the server; Minecraft sets its player list during startup, leaving it null
     * before then.
     */
    private final PlayerList playerList = new PlayerList();
    private final ServerScoreboard scoreboard = new ServerScoreboard();
    private final ServerLevel overworld = new ServerLevel();

    public PlayerList m_6846_() { return playerList; }

    public ServerScoreboard m_129896_() { return scoreboard; }

    public ServerLevel overworld() { return overworld; }
}
