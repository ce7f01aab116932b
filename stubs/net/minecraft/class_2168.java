// Stand-in for Minecraft's ServerCommandSource (class_2168): the player and server a command runs for.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import java.util.function.Supplier;

public record class_2168(MinecraftServer method_9211, class_3222 method_44023) {
    /** Sends command feedback to the player in chat. */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        method_44023.method_7353(feedback.get(), false);
    }
}
