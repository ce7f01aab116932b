// Console start standing in for the game: loads the mods, starts a server with the named players, the first an operator, ticks 20 times a second.
package net.minecraft.server;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.loader.EntrypointLoader;
import net.minecraft.class_3222;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class Main {
    public static void main(String[] args) throws Exception {
        EntrypointLoader.start();
        MinecraftServer server = new MinecraftServer(args.length == 0 ? new String[] {"Player"} : args);
        class_3222 first = server.method_3760().method_14571().get(0);
        first.permissionLevel = 4;
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread input = new Thread(() -> {
            new BufferedReader(new InputStreamReader(System.in)).lines().forEach(line -> lines.add(line.trim()));
            lines.add("stop");
        });
        input.setDaemon(true);
        input.start();
        for (long next = System.nanoTime() + 50_000_000L; ; next += 50_000_000L) {
            String line;
            while ((line = lines.poll()) != null && !line.equals("stop")) {
                try {
                    if (!line.isEmpty()) {
                        // Typed lines run as the first player, not as the console as on a
                        // dedicated server, so refusals go to that player.
                        server.execute(first, line);
                    }
                } catch (CommandSyntaxException e) {
                    first.seen.add("refused: " + e.getMessage());
                }
            }
            if (line == null) {
                server.tick();
            }
            for (class_3222 player : server.method_3760().method_14571()) {
                player.seen.forEach(message -> System.out.println("[" + player.name + "] " + message));
                player.seen.clear();
            }
            if (line != null) {
                return;
            }
            Thread.sleep(Math.max(0, (next - System.nanoTime()) / 1_000_000));
        }
    }
}
