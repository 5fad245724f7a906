// Stand-in: Minecraft's Player.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.network.chat.Component;

public abstract class Player {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final Map<Object, String> NAMES = new ConcurrentHashMap<>();

    private final int id = NEXT_ID.getAndIncrement();
    private final GameProfile profile;

    protected Player(GameProfile profile) {
        this.profile = profile;
        NAMES.put(id, profile.getName());
        NAMES.put(profile.getId(), profile.getName());
    }

    /** The name of the player with this entity id or UUID. */
    public static String nameOf(Object idOrUuid) { return NAMES.get(idOrUuid); }

    public int m_19879_() { return id; }

    public UUID m_20148_() { return profile.getId(); }

    /**
     * Only prints; Minecraft's setInvisible sets the entity's synced invisible flag.
     */
    public void m_6842_(boolean invisible) { System.out.println("* " + profile.getName() + " invisible: " + invisible); } // setInvisible

    public Component m_5446_() { return Component.m_237113_(profile.getName()); } // getDisplayName

    public GameProfile m_36316_() { return profile; }
}
