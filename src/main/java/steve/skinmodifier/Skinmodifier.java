/*
 * Keeps one server-wide scale factor that a tick listener raises by a set step at a fixed interval
 * and writes onto every online player's attributes, and offers a skinmodifier command tree to set,
 * reset or tune that growth. All command handlers and the tick listener share the static fields
 * below, so a change made by one is seen by the next tick or command. Every path ends in
 * applyScale, which clamps the scale, writes it back to the shared state and derives reach values
 * from it, plus speed, jump and physics values. The three modify flags only decide whether those
 * extra attributes follow the scale or are forced to fixed defaults.
 */
package steve.skinmodifier;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_6880;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Skinmodifier implements ModInitializer {

    public static final String MOD_ID = "skinmodifier";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Neutral scale; the speed and jump offsets are measured from it, so at 1.0 they equal their
     * fixed defaults.
     */
    private static final double DEFAULT_SCALE = 1.0;
    /**
     * Lower bound shared by the scale argument and the clamp in applyScale.
     */
    private static final double MIN_SCALE = 0.2;

    // Maximale Skalierung.
    private static final double MAX_SCALE = 50.0;

    /**
     * One value for all players, not one per player: the scale command, reset and each growth step
     * overwrite it for everyone.
     */
    private static double currentScale = DEFAULT_SCALE;

    /**
     * Added to currentScale once per interval; 0 keeps the scale still while the per-step messages
     * keep coming.
     */
    private static double scaleAmount = 1.0;
    /**
     * Interval length; the tick listener compares tickCounter against this value times 20 ticks.
     */
    private static int scaleTimeSeconds = 5;
    /**
     * Ticks since the last growth step, or since reset or scaleTime restarted the interval.
     */
    private static int tickCounter = 0;
    /**
     * True once currentScale reaches MAX_SCALE; while true the tick listener skips growth, and
     * only a scale command below the maximum or reset clears it.
     */
    private static boolean maxedOut = false;

    // Wenn false, bleibt die Spielergeschwindigkeit normal.
    private static boolean modifyPlayerSpeed = false;

    // Wenn false, bleibt die Sprunghöhe normal.
    private static boolean modifyPlayerJump = false;

    // Wenn aktiv, skaliert das Mod zusätzlich:
    // Step-Height, Fallverhalten und Gravity.
    private static boolean modifyPlayerPhysics = false;

    /**
     * Runs once and only hooks the command and tick callbacks, so nothing changes until a command
     * runs or ticks accumulate.
     */
    @Override
    public void onInitialize() {
        registerCommands();
        registerAutoScaler();

        LOGGER.info("Loading SkinModifier.");
    }

    /**
     * The requires check sits on the root literal, so every subcommand is gated by the same
     * method_9259(2) test, and each handler returns SINGLE_SUCCESS after replying to the source.
     */
    private static void registerCommands() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
                class_2170.method_9247("skinmodifier").requires(source -> source.method_9259(2))

                        .then(class_2170.method_9247("scale")
                                .then(class_2170.method_9244("value", DoubleArgumentType.doubleArg(MIN_SCALE, MAX_SCALE))
                                        .executes(context -> {
                                            // Only the player from this command source is rescaled
                                            // now; other players pick up the new value at the next
                                            // growth step or toggle. Values outside 0.2 to 50 are
                                            // rejected by the argument before this runs.
                                            final class_3222 player = context.getSource().method_9207();
                                            currentScale = DoubleArgumentType.getDouble(context, "value");
                                            // Setting exactly 50 stops later growth, while any
                                            // smaller value reopens it; tickCounter is not reset,
                                            // so the next step still comes at the running
                                            // interval.
                                            maxedOut = currentScale >= MAX_SCALE;
                                            applyScale(player, currentScale);

                                            context.getSource().method_9226(
                                                    () -> class_2561.method_43470("SkinModifier: Scale set to "
                                                            + currentScale + "x."),
                                                    false);

                                            return Command.SINGLE_SUCCESS;
                                        })))

                        .then(class_2170.method_9247("reset")
                                .executes(context -> {
                                    // Restores only the scale and timer; the three modify flags
                                    // keep their state, so applyScale below still honours them.
                                    currentScale = DEFAULT_SCALE;
                                    tickCounter = 0;
                                    maxedOut = false;

                                    // Pushes 1.0 to every player in the list, so reach and any
                                    // flagged attributes return to their base values at once.
                                    for (class_3222 player : context.getSource().method_9211().method_3760().method_14571()) {
                                        applyScale(player, currentScale);
                                    }

                                    context.getSource().method_9226(
                                            () -> class_2561.method_43470("SkinModifier: Scale reset."),
                                            false);

                                    return Command.SINGLE_SUCCESS;
                                }))

                        .then(class_2170.method_9247("scaleTime")
                                .then(class_2170.method_9244("seconds", IntegerArgumentType.integer(1, 3600))
                                        .executes(context -> {
                                            // The argument limits this to 1 to 3600 seconds, that
                                            // is 20 to 72000 ticks per step.
                                            scaleTimeSeconds = IntegerArgumentType.getInteger(context, "seconds");
                                            // Restarting the count measures the new interval from
                                            // now rather than from the previous step.
                                            tickCounter = 0;

                                            context.getSource().method_9226(
                                                    () -> class_2561.method_43470("SkinModifier: Scale-Time set to "
                                                            + scaleTimeSeconds + " second"
                                                            + (scaleTimeSeconds == 1 ? "" : "s") + "."),
                                                    false);

                                            return Command.SINGLE_SUCCESS;
                                        })))

                        .then(class_2170.method_9247("scaleAmount")
                                .then(class_2170.method_9244("amount", DoubleArgumentType.doubleArg(0.0, 10.0))
                                        .executes(context -> {
                                            // Does not touch maxedOut, so once the maximum is
                                            // reached a new amount has no effect until scale or
                                            // reset lowers the scale.
                                            scaleAmount = DoubleArgumentType.getDouble(context, "amount");

                                            context.getSource().method_9226(
                                                    () -> class_2561.method_43470("SkinModifier: Scale-Amount set to +"
                                                            + scaleAmount + "."),
                                                    false);

                                            return Command.SINGLE_SUCCESS;
                                        })))

                        .then(class_2170.method_9247("modifyPlayerSpeed")
                                .then(class_2170.method_9247("on")
                                        .executes(context -> {
                                            // Re-applying immediately makes the flag take effect
                                            // now instead of at the next growth step; every toggle
                                            // below follows the same pattern.
                                            modifyPlayerSpeed = true;

                                            for (class_3222 player : context.getSource().method_9211().method_3760().method_14571()) {
                                                applyScale(player, currentScale);
                                            }

                                            context.getSource().method_9226(
                                                    () -> class_2561.method_43470("SkinModifier: Player Speed Scaling is on."),
                                                    false);

                                            return Command.SINGLE_SUCCESS;
                                        }))
                                .then(class_2170.method_9247("off")
                                        .executes(context -> {
                                            // With the flag off applyScale writes the fixed 0.1,
                                            // which puts speed back to normal for every player.
                                            modifyPlayerSpeed = false;

                                            for (class_3222 player : context.getSource().method_9211().method_3760().method_14571()) {
                                                applyScale(player, currentScale);
                                            }

                                            context.getSource().method_9226(
                                                    () -> class_2561.method_43470("SkinModifier: Player Speed Scaling is off. Speed is normal again."),
                                                    false);

                                            return Command.SINGLE_SUCCESS;
                                        })))

                        .then(class_2170.method_9247("modifyPlayerJump")
                                .then(class_2170.method_9247("on")
                                        .executes(context -> {
                                            // Jump values are recomputed from the current scale
                                            // for every player right away.
                                            modifyPlayerJump = true;

                                            for (class_3222 player : context.getSource().method_9211().method_3760().method_14571()) {
                                                applyScale(player, currentScale);
                                            }

                                            context.getSource().method_9226(
                                                    () -> class_2561.method_43470("SkinModifier: Player Jump Scaling is on."),
                                                    false);

                                            return Command.SINGLE_SUCCESS;
                                        }))
                                .then(class_2170.method_9247("off")
                                        .executes(context -> {
                                            // With the flag off applyScale writes the fixed 0.42
                                            // for every player.
                                            modifyPlayerJump = false;

                                            for (class_3222 player : context.getSource().method_9211().method_3760().method_14571()) {
                                                applyScale(player, currentScale);
                                            }

                                            context.getSource().method_9226(
                                                    () -> class_2561.method_43470("SkinModifier: Player Jump Scaling is off. Jump is normal again."),
                                                    false);

                                            return Command.SINGLE_SUCCESS;
                                        })))

                        .then(class_2170.method_9247("modifyPlayerPhysics")
                                .then(class_2170.method_9247("on")
                                        .executes(context -> {
                                            // All four physics attributes are recomputed from the
                                            // current scale at once.
                                            modifyPlayerPhysics = true;

                                            for (class_3222 player : context.getSource().method_9211().method_3760().method_14571()) {
                                                applyScale(player, currentScale);
                                            }

                                            context.getSource().method_9226(
                                                    () -> class_2561.method_43470("SkinModifier: Player Physics Scaling is on."),
                                                    false);

                                            return Command.SINGLE_SUCCESS;
                                        }))
                                .then(class_2170.method_9247("off")
                                        .executes(context -> {
                                            // With the flag off applyScale calls
                                            // resetPhysicsAttributes for every player.
                                            modifyPlayerPhysics = false;

                                            for (class_3222 player : context.getSource().method_9211().method_3760().method_14571()) {
                                                applyScale(player, currentScale);
                                            }

                                            context.getSource().method_9226(
                                                    () -> class_2561.method_43470("SkinModifier: Player Physics Scaling is off. Physics are normal again."),
                                                    false);

                                            return Command.SINGLE_SUCCESS;
                                        })))
        ));
    }

    /**
     * Counts server ticks and performs one growth step each time the count reaches
     * scaleTimeSeconds * 20.
     */
    private static void registerAutoScaler() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            tickCounter++;

            // Example: with 5 seconds, ticks 1 to 99 return here and the 100th tick goes on.
            if (tickCounter < scaleTimeSeconds * 20) {
                return;
            }

            // Reset before the maxedOut check so a maxed-out scale still restarts the interval
            // instead of letting the counter climb without end.
            tickCounter = 0;

            if (maxedOut) {
                return;
            }

            // Example: 49.5 plus 1.0 gives 50.5, capped to 50, which sets maxedOut and stops later
            // steps.
            currentScale = Math.min(currentScale + scaleAmount, MAX_SCALE);
            maxedOut = currentScale >= MAX_SCALE;

            for (class_3222 player : server.method_3760().method_14571()) {
                applyScale(player, currentScale);

                // Every player gets the new value on each step, even when scaleAmount is 0 and
                // nothing changed.
                player.method_7353(
                        class_2561.method_43470("SkinModifier: Your scale is now " + currentScale + "x"),
                        true);
            }
        });
    }

    /**
     * Clamps the scale, stores it back into the shared state, then sets reach attributes and the
     * flag-dependent ones from the clamped value.
     */
    private static void applyScale(class_3222 player, double scale) {
        scale = clamp(scale, MIN_SCALE, MAX_SCALE);
        // Writing back keeps currentScale and maxedOut in range for every caller; the loops pass
        // the same value for each player, so the repeated writes give the same result.
        currentScale = scale;
        maxedOut = currentScale >= MAX_SCALE;

        // Größe und Reichweiten.
        setAttribute(player, class_5134.field_47760, scale);
        // Both reach values grow linearly from bases 4.5 and 3.0, e.g. scale 2 gives 9.0 and 6.0.
        setAttribute(player, class_5134.field_47758, 4.5 * scale);
        setAttribute(player, class_5134.field_47759, 3.0 * scale);

        // Spieler-Modifikationen.
        if (modifyPlayerSpeed) {
            // Example: scale 5 gives 0.1 + 0.025 * 4 = 0.2, and scale 0.2 gives 0.08.
            setAttribute(player, class_5134.field_23719, 0.1 + 0.025 * (scale - DEFAULT_SCALE));
        } else {
            setAttribute(player, class_5134.field_23719, 0.1);
        }

        if (modifyPlayerJump) {
            // Example: scale 5 gives 0.42 + 0.08 * 4 = 0.74, and scale 0.2 gives 0.356.
            setAttribute(player, class_5134.field_23728, 0.42 + 0.08 * (scale - DEFAULT_SCALE));
        } else {
            setAttribute(player, class_5134.field_23728, 0.42);
        }

        if (modifyPlayerPhysics) {
            applyPhysicsAttributes(player, scale);
        } else {
            // Writing the defaults when the flag is off is what undoes earlier physics values
            // after switching it off.
            resetPhysicsAttributes(player);
        }
    }

    /**
     * Writes the value to the player's attribute instance; a player without that attribute is
     * skipped silently instead of failing.
     */
    private static void setAttribute(class_3222 player, class_6880<class_1320> attribute, double value) {
        class_1324 instance = player.method_5996(attribute);

        if (instance == null) {
            return;
        }

        instance.method_6192(value);
    }

    /**
     * Step height grows linearly, gravity with the square root, fall damage equals the scale and
     * the safe fall distance shrinks with the square root, each clamped; example at scale 4: 2.4,
     * 0.16, 4.0 and 1.5.
     */
    private static void applyPhysicsAttributes(class_3222 player, double scale) {
        // Normale Spieler-Werte: Stufenhöhe 0.6, Gravity 0.08, Fallschadensfaktor 1.0, Fallhöhe 3.
        // Größere Skins sollen mehr Stufen überwinden.
        double stepHeight = clamp(0.6 * scale, 0.1, 4.0);
        // At scale 50 the raw gravity 0.08 * 7.07 ≈ 0.566 is capped to 0.25, and the step height
        // 30 to 4.0.
        double gravity = clamp(0.08 * Math.sqrt(scale), 0.02, 0.25);
        double fallDamageMultiplier = clamp(scale, 0.1, 5.0);
        // At scale 0.2 this gives 3 / 0.447 ≈ 6.7; at 50 it falls to about 0.42 and is raised to
        // 1.0.
        double safeFallDistance = clamp(3.0 / Math.sqrt(scale), 1.0, 12.0);

        setAttribute(player, class_5134.field_47761, stepHeight);
        setAttribute(player, class_5134.field_49078, gravity);

        setAttribute(player, class_5134.field_49077, fallDamageMultiplier);
        setAttribute(player, class_5134.field_49079, safeFallDistance);
    }

    /**
     * These match what applyPhysicsAttributes computes at scale 1.0, so switching physics off
     * behaves like physics at normal size.
     */
    private static void resetPhysicsAttributes(class_3222 player) {
        setAttribute(player, class_5134.field_47761, 0.6);
        setAttribute(player, class_5134.field_49078, 0.08);

        setAttribute(player, class_5134.field_49077, 1.0);
        setAttribute(player, class_5134.field_49079, 3.0);
    }

    /**
     * Bounds value to the range min to max, which needs min <= max, true for every call here; e.g.
     * clamp(60, 0.2, 50) returns 50.
     */
    private static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }
}
