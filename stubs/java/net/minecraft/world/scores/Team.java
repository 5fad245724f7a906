// Stand-in: Minecraft's Team.
package net.minecraft.world.scores;

public abstract class Team {

    /**
     * Only two values each; Minecraft's rules also have team-relative ones such as PUSH_OWN_TEAM
     * and HIDE_FOR_OTHER_TEAMS.
     */
    public enum CollisionRule { ALWAYS, NEVER }

    public enum Visibility { ALWAYS, NEVER }
}
