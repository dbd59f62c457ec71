// Bukkit API stand-in.
package org.bukkit.persistence;

/**
 * An interface with conversion methods in Bukkit.
 */
public final class PersistentDataType<T, Z> {
    public static final PersistentDataType<String, String> STRING = new PersistentDataType<>();
}
