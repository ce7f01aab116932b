// Stand-in for Brigadier's DoubleArgumentType: a decimal number within a range.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public final class DoubleArgumentType {
    public static ArgumentType<Double> doubleArg(double min, double max) {
        return ArgumentType.number(Double::valueOf, min, max);
    }

    public static double getDouble(CommandContext<?> context, String name) {
        return (Double) context.getArgument(name);
    }
}
