// Bukkit API stand-in.
package org.bukkit.event.inventory;

/** The constants that triumph-gui reads when its listener is loaded. */
public enum InventoryAction {
    PICKUP_ONE, PICKUP_SOME, PICKUP_HALF, PICKUP_ALL, COLLECT_TO_CURSOR, HOTBAR_SWAP, MOVE_TO_OTHER_INVENTORY, PLACE_ONE,
    PLACE_SOME, PLACE_ALL, SWAP_WITH_CURSOR, HOTBAR_MOVE_AND_READD, DROP_ONE_SLOT, DROP_ALL_SLOT, DROP_ONE_CURSOR, DROP_ALL_CURSOR
}
