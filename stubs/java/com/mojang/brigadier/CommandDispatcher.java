// Stand-in: Brigadier's CommandDispatcher, for commands without arguments.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {

    private final Map<String, LiteralArgumentBuilder<S>> literals = new HashMap<>();

    public void register(LiteralArgumentBuilder<S> command) { literals.put(command.getLiteral(), command); }

    /** Refuses an unknown command, or one whose requirement the source fails. */
    public int execute(String input, S source) {
        LiteralArgumentBuilder<S> command = literals.get(input);
        if (command == null || !command.getRequirement().test(source)) {
            throw new IllegalArgumentException("Unknown or incomplete command");
        }
        return command.getCommand().run(new CommandContext<>(source));
    }
}
