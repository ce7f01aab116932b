// Stand-in for Minecraft's server: its players, its command dispatcher and its tick.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2168;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

import java.util.Arrays;

public class MinecraftServer {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final class_3324 playerManager;

    public MinecraftServer(String... playerNames) {
        playerManager = new class_3324(Arrays.stream(playerNames).map(class_3222::new).toList());
        CommandRegistrationCallback.EVENT.invoke(callback -> callback.register(dispatcher, null, null));
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    /** Runs a typed line as the player's command, or the console's for null; a leading '/' is allowed. */
    public int execute(class_3222 player, String line) throws CommandSyntaxException {
        return dispatcher.execute(line.startsWith("/") ? line.substring(1) : line, new class_2168(this, player));
    }

    public void tick() {
        ServerTickEvents.END_SERVER_TICK.invoke(listener -> listener.onEndTick(this));
    }
}
