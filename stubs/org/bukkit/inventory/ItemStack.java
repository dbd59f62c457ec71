// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

/** The stack keeps its meta: getItemMeta hands out that object, not a copy. */
public class ItemStack {
    private final String stack;
    private ItemMeta meta = new Meta();

    public ItemStack(Material type, int amount, short damage) { stack = amount + " " + type + ":" + damage; }
    public ItemMeta getItemMeta() { return meta; }
    /**
     * Keeps the passed object itself, where Bukkit stores a copy.
     */
    public boolean setItemMeta(ItemMeta itemMeta) { meta = itemMeta; return true; }
    @Override public String toString() { return stack + " " + meta; }

    private static class Meta implements ItemMeta, PersistentDataContainer {
        private String displayName;
        private List<String> lore;
        private final Map<String, Object> data = new HashMap<>();

        @Override public void setDisplayName(String name) { displayName = name; }
        @Override public void setLore(List<String> lore) { this.lore = lore; }
        @Override public PersistentDataContainer getPersistentDataContainer() { return this; }
        /**
         * The type argument is ignored; Bukkit's container checks it and throws on a mismatched
         * type.
         */
        @Override public <T, Z> void set(NamespacedKey key, PersistentDataType<T, Z> type, Z value) { data.put(key.toString(), value); }
        @SuppressWarnings("unchecked")
        @Override public <T, Z> Z get(NamespacedKey key, PersistentDataType<T, Z> type) { return (Z) data.get(key.toString()); }
        @Override public String toString() { return "\"" + displayName + "\" " + lore; }
    }
}
