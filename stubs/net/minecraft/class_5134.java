// Stand-in for Minecraft's EntityAttributes (class_5134): the player attributes the mod sets, at a player's start values.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_5134 {
    /**
     * Declared before the entries because add fills it during static initialization; Minecraft's
     * EntityAttributes has no such list.
     */
    public static final List<class_6880<class_1320>> PLAYER = new ArrayList<>();

    public static final class_6880<class_1320> field_47760 = add("scale", 1.0);
    public static final class_6880<class_1320> field_47758 = add("block reach", 4.5);
    public static final class_6880<class_1320> field_47759 = add("entity reach", 3.0);
    public static final class_6880<class_1320> field_23719 = add("speed", 0.1);
    public static final class_6880<class_1320> field_23728 = add("jump", 0.42);
    public static final class_6880<class_1320> field_47761 = add("step height", 0.6);
    public static final class_6880<class_1320> field_49078 = add("gravity", 0.08);
    public static final class_6880<class_1320> field_49077 = add("fall damage multiplier", 1.0);
    public static final class_6880<class_1320> field_49079 = add("safe fall distance", 3.0);

    private static class_6880<class_1320> add(String name, double defaultValue) {
        class_6880<class_1320> entry = new class_6880<>(new class_1320(name, defaultValue));
        PLAYER.add(entry);
        return entry;
    }
}
