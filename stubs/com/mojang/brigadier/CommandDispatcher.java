// Stand-in for Brigadier's CommandDispatcher: merges command trees and runs the input's command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) { root.then(command); }

    public int execute(String input, S source) throws CommandSyntaxException {
        ArgumentBuilder<S> node = root;
        Map<String, String> arguments = new HashMap<>();
        for (String word : input.split(" ")) {
            ArgumentBuilder<S> next = node.children.get(word);
            if (next == null || next.type != null || !next.requirement.test(source)) {
                // Takes the first argument child that accepts the word; Brigadier instead parses
                // every candidate child and keeps the best parse.
                next = node.children.values().stream()
                    .filter(child -> child.type != null && child.type.accepts(word) && child.requirement.test(source))
                    .findFirst().orElseThrow(() -> new CommandSyntaxException("Unknown or not allowed: " + word));
                arguments.put(next.name, word);
            }
            node = next;
        }
        if (node.command == null) throw new CommandSyntaxException("Incomplete command: " + input);
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
