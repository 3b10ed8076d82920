// Stand-in for Minecraft 1.20.1, not the game: named values; numbers and flags are kept as ints,
// and a missing key reads as 0, false or a new empty compound, as in the game.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * Returns the value just stored, while Minecraft's put returns the tag the key held before, or
     * null.
     */
    public Tag m_128365_(String key, Tag value) {
        values.put(key, value);
        return value;
    }

    public void m_128379_(String key, boolean value) {
        values.put(key, value ? 1 : 0);
    }

    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    public int m_128451_(String key) {
        return values.get(key) instanceof Integer value ? value : 0;
    }

    public boolean m_128471_(String key) {
        return m_128451_(key) != 0;
    }

    public String getString(String key) {
        return values.get(key) instanceof String value ? value : "";
    }

    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag value ? value : new CompoundTag();
    }

    public ListTag getList(String key) {
        return values.get(key) instanceof ListTag value ? value : new ListTag();
    }

    public void m_128473_(String key) {
        values.remove(key);
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof Tag tag ? tag.copy() : value));
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag tag && tag.values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        // Prints the map, not the SNBT text Minecraft's CompoundTag prints.
        return values.toString();
    }
}
