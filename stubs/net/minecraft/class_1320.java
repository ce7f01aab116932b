// Stand-in for Minecraft's EntityAttribute (class_1320): a named attribute with the base value a player starts at.
package net.minecraft;

public record class_1320(String name, double defaultValue) {
}
