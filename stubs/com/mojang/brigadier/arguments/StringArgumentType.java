// Stand-in for Brigadier's StringArgumentType: a one-word argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class StringArgumentType {
    public static StringArgumentType word() { return new StringArgumentType(); }

    /**
     * A missing name gives null here; Brigadier throws IllegalArgumentException.
     */
    public static String getString(CommandContext<?> context, String name) { return context.arguments.get(name); }

    public boolean accepts(String word) { return word.matches("[A-Za-z0-9_.+-]+"); }
}
