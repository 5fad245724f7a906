// Stand-in: Minecraft's ServerScoreboard; changes are printed, as the server broadcasts them.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.scores.PlayerTeam;

public class ServerScoreboard {

    private final Map<String, PlayerTeam> teams = new HashMap<>();

    public PlayerTeam m_83489_(String name) { return teams.get(name); }

    public PlayerTeam m_83492_(String name) { // addPlayerTeam
        teams.put(name, new PlayerTeam(name));
        System.out.println("* team " + name + " created");
        return teams.get(name);
    }

    /**
     * Leaves the player in any earlier team; Minecraft's version removes them first.
     */
    public boolean m_6546_(String player, PlayerTeam team) { // addPlayerToTeam
        boolean added = team.m_6809_().add(player);
        System.out.println("* team " + team.getName() + " members: " + team.m_6809_());
        return added;
    }
}
