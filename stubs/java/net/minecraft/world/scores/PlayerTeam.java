// Stand-in: Minecraft's PlayerTeam; rule changes are printed, as the server broadcasts them.
package net.minecraft.world.scores;

import java.util.Collection;
import java.util.LinkedHashSet;

public class PlayerTeam extends Team {

    private final String name;
    private final Collection<String> players = new LinkedHashSet<>();

    public PlayerTeam(String name) { this.name = name; }

    public String getName() { return name; }

    public Collection<String> m_6809_() { return players; }

    public void m_83344_(CollisionRule rule) { System.out.println("* team " + name + " collision: " + rule); } // setCollisionRule

    public void m_83346_(Visibility visibility) { System.out.println("* team " + name + " nametags: " + visibility); } // setNameTagVisibility
}
