// Bukkit API stand-in.
package org.bukkit;

/**
 * Holds one constant, unlike Bukkit's Material, which lists every block and item.
 */
public enum Material { STAINED_CLAY }
