// Stand-in: Brigadier's CommandContext.
package com.mojang.brigadier.context;

/**
 * Holds only the source, unlike Brigadier's CommandContext.
 */
public record CommandContext<S>(S source) {
    public S getSource() { return source; }
}
