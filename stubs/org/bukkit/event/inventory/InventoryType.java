// Bukkit API stand-in.
package org.bukkit.event.inventory;

/** The constants that triumph-gui reads when its menu types are loaded. */
public enum InventoryType { CHEST, WORKBENCH, HOPPER, DISPENSER, BREWING }
