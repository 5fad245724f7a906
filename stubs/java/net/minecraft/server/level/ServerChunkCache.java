// Stand-in: Minecraft's ServerChunkCache.
package net.minecraft.server.level;

public class ServerChunkCache {

    public final ChunkMap f_8325_ = new ChunkMap();
}
