// Bukkit API stand-in.
package org.bukkit.inventory;

/**
 * Concrete here; abstract in Bukkit.
 */
public class InventoryView {
    private final Inventory topInventory;

    public InventoryView(Inventory topInventory) { this.topInventory = topInventory; }
    public Inventory getTopInventory() { return topInventory; }
}
