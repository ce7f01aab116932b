// Stand-in for Minecraft's EntityAttributeInstance (class_1324): a player's base value of one attribute.
package net.minecraft;

import java.util.List;

public class class_1324 {
    private final class_1320 attribute;
    private final List<String> seen;
    private double baseValue;

    public class_1324(class_1320 attribute, List<String> seen) {
        this.attribute = attribute;
        this.seen = seen;
        baseValue = attribute.defaultValue();
    }

    /** Sets the base value and notes a change where the player's view shows it. */
    public void method_6192(double value) {
        if (value != baseValue) {
            seen.add(attribute.name() + ": " + baseValue + " -> " + value);
        }
        baseValue = value;
    }

    public double getBaseValue() {
        return baseValue;
    }
}
