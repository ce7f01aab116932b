// Stand-in for Brigadier's CommandDispatcher: holds the registered tree and runs typed lines through it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    /** Walks the tree word by word and runs the last node's command. */
    public int execute(String line, S source) throws CommandSyntaxException {
        ArgumentBuilder<S> node = root;
        Map<String, Object> arguments = new HashMap<>();
        for (String word : line.trim().split(" +")) {
            node = node.child(word, arguments, source);
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("'" + line.trim() + "' is incomplete");
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
