// Stand-in for Brigadier's ArgumentType: parses one word, refusing it with the reason.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Function;

/**
 * Parses one whole word, unlike Brigadier, whose ArgumentType reads from a StringReader.
 */
public interface ArgumentType<T> {
    T parse(String word) throws CommandSyntaxException;

    static <T extends Comparable<T>> ArgumentType<T> number(Function<String, T> parser, T min, T max) {
        return word -> {
            T value;
            try {
                value = parser.apply(word);
            } catch (NumberFormatException e) {
                throw new CommandSyntaxException("'" + word + "' is not a number");
            }
            if (value.compareTo(min) < 0 || value.compareTo(max) > 0) {
                throw new CommandSyntaxException(value + " is outside " + min + " to " + max);
            }
            return value;
        };
    }
}
