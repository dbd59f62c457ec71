// Bukkit API stand-in.
package org.bukkit.event;

/** Handlers run in this order. */
public enum EventPriority { LOWEST, NORMAL }
