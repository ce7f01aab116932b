// Stand-in for Minecraft's ServerCommandSource (class_2168): the player and server a command runs for.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.server.MinecraftServer;

import java.util.function.Supplier;

public record class_2168(MinecraftServer method_9211, class_3222 method_44023) {
    /** The player; the console, which has none, is refused. */
    public class_3222 method_9207() throws CommandSyntaxException {
        if (method_44023 == null) {
            throw new CommandSyntaxException("A player is required");
        }
        return method_44023;
    }

    /** Whether the player has the level; the console has every level. */
    public boolean method_9259(int level) {
        return method_44023 == null || method_44023.permissionLevel >= level;
    }

    /** Sends command feedback to the player in chat. */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        method_44023.method_7353(feedback.get(), false);
    }
}
