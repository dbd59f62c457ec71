// Bukkit API stand-in.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;

/** triumph-gui declares a handler for it; nothing fires it here. */
public class InventoryDragEvent extends Event { }
