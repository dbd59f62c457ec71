// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.plugin.Plugin;

public final class NamespacedKey {
    private final String key;

    /**
     * Lowercases without checking the key's characters, unlike Bukkit, which rejects invalid ones.
     */
    public NamespacedKey(Plugin plugin, String key) { this.key = plugin.getName().toLowerCase() + ":" + key.toLowerCase(); }
    @Override public String toString() { return key; }
}
