// Stand-in for Minecraft's ServerPlayerEntity (class_3222): a player's attributes and what the player sees.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_3222 {
    public final String name;
    /** 0 for a player, 4 for an operator. */
    public int permissionLevel;
    /** Messages and attribute changes, in order, until the host shows them. */
    public final List<String> seen = new ArrayList<>();
    private final Map<class_6880<class_1320>, class_1324> attributes = new HashMap<>();

    public class_3222(String name) {
        this.name = name;
        class_5134.PLAYER.forEach(attribute -> attributes.put(attribute, new class_1324(attribute.value(), seen)));
    }

    public class_1324 method_5996(class_6880<class_1320> attribute) {
        return attributes.get(attribute);
    }

    /** Sends a message, on the action bar when the flag is true. */
    public void method_7353(class_2561 message, boolean actionBar) {
        seen.add((actionBar ? "(action bar) " : "") + message);
    }
}
