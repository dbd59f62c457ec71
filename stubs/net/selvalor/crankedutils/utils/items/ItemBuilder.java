// Stand-in for the maker's utility plug-in.
package net.selvalor.crankedutils.utils.items;

import java.util.ArrayList;
import java.util.List;

import net.selvalor.crankedutils.utils.CC;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {
    private final ItemStack itemStack;
    private final List<String> lore = new ArrayList<>();
    private String name;

    public ItemBuilder(Material material, int amount, short damage) { itemStack = new ItemStack(material, amount, damage); }
    public ItemBuilder setName(String name) { this.name = name; return this; }
    public ItemBuilder addLoreLine(String line) { lore.add(line); return this; }

    /** Colours the name and every lore line. */
    public ItemBuilder colorize() {
        name = CC.translate(name);
        lore.replaceAll(CC::translate);
        return this;
    }

    public ItemStack build() {
        ItemMeta meta = itemStack.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(lore);
        itemStack.setItemMeta(meta);
        return itemStack;
    }
}
