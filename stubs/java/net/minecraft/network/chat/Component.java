// Stand-in: Minecraft's Component.
package net.minecraft.network.chat;

public interface Component {

    static MutableComponent m_237113_(String text) { return new MutableComponent(text); } // literal

    static MutableComponent m_237119_() { return new MutableComponent(""); } // empty

    MutableComponent m_6881_(); // copy
}
