// Tests of the mod's jobs, run as the console start joins them.
package steve.skinmodifier;

import static net.minecraft.class_5134.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.List;
import net.fabricmc.loader.EntrypointLoader;
import net.minecraft.class_1320;
import net.minecraft.class_3222;
import net.minecraft.class_6880;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Tests drive the mod only through typed commands and ticks, then read attribute base values and
 * seen lists; Alex runs the commands and Steve is a plain player.
 */
class SkinmodifierTest {
    private MinecraftServer server;
    private class_3222 alex;
    private class_3222 steve;

    @BeforeEach
    void start() throws Exception {
        // Entrypoints run once per JVM, so each test first sets the mod to 5-second steps of +1
        // with every modification off, whatever an earlier test left.
        EntrypointLoader.start();
        server = new MinecraftServer("Alex", "Steve");
        alex = server.method_3760().method_14571().get(0);
        steve = server.method_3760().method_14571().get(1);
        // Level 2 lets Alex's commands through; Steve stays at 0 and is refused.
        alex.permissionLevel = 2;
        for (String line : List.of("reset", "scaleTime 5", "scaleAmount 1", "modifyPlayerSpeed off",
                "modifyPlayerJump off", "modifyPlayerPhysics off")) {
            run(line);
        }
        // Drops setup feedback so each test sees only its own output.
        alex.seen.clear();
    }

    private String run(String command) throws CommandSyntaxException {
        server.execute(alex, "/skinmodifier " + command);
        // The feedback must be the newest entry, after any attribute-change notes.
        return last(alex);
    }

    private static String last(class_3222 player) {
        return player.seen.get(player.seen.size() - 1);
    }

    private void tick(int times) {
        for (int i = 0; i < times; i++) {
            server.tick();
        }
    }

    /** Ticks one short of the timer, where Alex's scale stays, then once more, where it grows. */
    private void checkStep(int ticks, double before, double after) {
        tick(ticks - 1);
        check(before, field_47760, alex);
        tick(1);
        check(after, field_47760, alex);
    }

    private static void check(double expected, class_6880<class_1320> attribute, class_3222... players) {
        for (class_3222 player : players) {
            // The 1e-9 tolerance absorbs floating error in scaled values.
            assertEquals(expected, player.method_5996(attribute).getBaseValue(), 1e-9, player.name);
        }
    }

    @Test
    void scaleSetsTheRunningPlayersScaleAndReach() throws Exception {
        assertEquals("SkinModifier: Scale set to 2.5x.", run("scale 2.5"));
        check(2.5, field_47760, alex);
        // 4.5 × 2.5 = 11.25 block reach and 3.0 × 2.5 = 7.5 entity reach; Steve, who did not run
        // the command, stays at 1.0.
        check(11.25, field_47758, alex);
        check(7.5, field_47759, alex);
        check(1.0, field_47760, steve);
    }

    @Test
    void resetPutsEveryPlayerBackAndRestartsTheTimer() throws Exception {
        run("scale 3");
        tick(60);
        assertEquals("SkinModifier: Scale reset.", run("reset"));
        check(1.0, field_47760, alex, steve);
        check(4.5, field_47758, alex, steve);
        check(3.0, field_47759, alex, steve);
        // The step lands 100 ticks after reset, not 40 as an unrestarted timer would give.
        checkStep(100, 1.0, 2.0);
    }

    @Test
    void scaleTimeSetsTheTicksBetweenSteps() throws Exception {
        assertEquals("SkinModifier: Scale-Time set to 1 second.", run("scaleTime 1"));
        checkStep(20, 1.0, 2.0);
        assertEquals("SkinModifier: Scale-Time set to 2 seconds.", run("scaleTime 2"));
        checkStep(40, 2.0, 3.0);
    }

    @Test
    void scaleAmountSetsTheStep() throws Exception {
        assertEquals("SkinModifier: Scale-Amount set to +1.5.", run("scaleAmount 1.5"));
        tick(100);
        // One 100-tick step lifts both players from 1.0 to 2.5.
        check(2.5, field_47760, alex, steve);
    }

    @Test
    void autoScalerGrowsEveryPlayerOnTheTimerUntilFifty() throws Exception {
        checkStep(100, 1.0, 2.0);
        check(2.0, field_47760, steve);
        check(9.0, field_47758, steve);
        assertEquals("(action bar) SkinModifier: Your scale is now 2.0x", last(steve));
        run("scale 49.5");
        tick(100);
        // Steve jumps from 2.0 to 50 in one step, so the step gives every player one shared value:
        // 49.5 + 1 = 50.5, held to 50.
        check(50.0, field_47760, alex, steve);
        steve.seen.clear();
        tick(200);
        check(50.0, field_47760, steve);
        // At 50 further steps send no action-bar note and change no attribute, as seen would
        // record either.
        assertEquals(List.of(), steve.seen);
    }

    @Test
    void modifyPlayerSpeedFollowsTheScale() throws Exception {
        // Scale 3, run by Alex alone, gives both players 0.15 speed; off restores 0.1.
        toggle("modifyPlayerSpeed", "Speed", 3, () -> check(0.15, field_23719, alex, steve),
                () -> check(0.1, field_23719, alex, steve));
    }

    @Test
    void modifyPlayerJumpFollowsTheScale() throws Exception {
        toggle("modifyPlayerJump", "Jump", 3, () -> check(0.58, field_23728, alex, steve),
                () -> check(0.42, field_23728, alex, steve));
    }

    @Test
    void modifyPlayerPhysicsFollowsTheScaleWithinItsClamps() throws Exception {
        // Scale 10 gives step 4.0, gravity 0.25, fall damage 5.0 and safe fall 1.0; off restores
        // the start values.
        toggle("modifyPlayerPhysics", "Physics", 10, () -> checkPhysics(4.0, 0.25, 5.0, 1.0),
                () -> checkPhysics(0.6, 0.08, 1.0, 3.0));
    }

    /** Turns a modification on at the scale, checks every player, turns it off and checks again. */
    private void toggle(String command, String name, double scale, Runnable on, Runnable off) throws Exception {
        run("scale " + scale);
        assertEquals("SkinModifier: Player " + name + " Scaling is on.", run(command + " on"));
        on.run();
        run(command + " off");
        off.run();
    }

    private void checkPhysics(double stepHeight, double gravity, double fallDamage, double safeFall) {
        check(stepHeight, field_47761, alex, steve);
        check(gravity, field_49078, alex, steve);
        check(fallDamage, field_49077, alex, steve);
        check(safeFall, field_49079, alex, steve);
    }

    @Test
    void refusedCommandsChangeNothing() {
        // The three numbers lie outside their argument ranges and grow matches no subcommand.
        for (String line : List.of("scale 60", "scaleTime 0", "scaleAmount 11", "grow")) {
            assertThrows(CommandSyntaxException.class, () -> run(line), line);
        }
        // Steve lacks the level; the console passes every level check of class_2168 but, having no
        // player, is still expected to be refused.
        for (class_3222 player : new class_3222[] {steve, null}) {
            assertThrows(CommandSyntaxException.class, () -> server.execute(player, "skinmodifier scale 3"));
        }
        assertEquals(List.of(), alex.seen);
        tick(100);
        // A step from 1.0 to 2.0 shows time and amount kept their setup values.
        check(2.0, field_47760, alex);
    }
}
