/*
 * Builds a one-row menu whose centre item warps the clicker to the arcade and shows live arcade
 * info. A repeating task started in the constructor cycles the item's clay colour and rebuilds its
 * lore every 10 ticks, and the menu's close action cancels that task. The lore counts the players
 * in the arcade world and groups them by equipped armor set.
 */
package net.selvalor.arcade.guis;

import dev.triumphteam.gui.guis.Gui;
import dev.triumphteam.gui.guis.GuiItem;

import java.util.HashMap;
import java.util.Map;

import net.selvalor.arcade.ArcadeAPI;
import net.selvalor.arcade.ArcadePlugin;
import net.selvalor.crankedarmor.CrankedArmorAPI;
import net.selvalor.crankedarmor.struct.ArmorSet;
import net.selvalor.crankedutils.utils.items.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class ArcadeGUI {

    private Gui arcadeGui;
    private DyeColor color = DyeColor.WHITE;

    public ArcadeGUI() {
        arcadeGui = new Gui(1, "Cranked Arcade");

        // Cancels clicks by default so items can't be moved out of the menu.
        arcadeGui.setDefaultClickAction((InventoryClickEvent event) -> event.setCancelled(true));

        arcadeGui.setItem(4, new GuiItem(getArcadeItem(color), (InventoryClickEvent event) -> {
            // Sending "/warp arcade" as chat runs it as that player's own command, subject to
            // their permissions.
            event.getWhoClicked().closeInventory();
            ((Player) event.getWhoClicked()).chat("/warp arcade");
        }));

        // Cycle the clay colour and refresh the item info
        int taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(ArcadePlugin.getInstance(), () -> {
            // Steps through DyeColor in declaration order and wraps. Rebuilding the item every 10
            // ticks also refreshes the player count and set lines.
            color = DyeColor.values()[(color.ordinal() + 1) % DyeColor.values().length];
            arcadeGui.updateItem(4, new GuiItem(getArcadeItem(color), (InventoryClickEvent event) -> {
                event.getWhoClicked().closeInventory();
                ((Player) event.getWhoClicked()).chat("/warp arcade");
            }));
        }, 0L, 10L);
        // Without this the task would keep rebuilding the item every 10 ticks after the menu is
        // closed.
        arcadeGui.setCloseGuiAction(event -> Bukkit.getScheduler().cancelTask(taskId));
    }

    public ItemStack getArcadeItem(DyeColor color) {
        Map<ArmorSet, Integer> setsMap = new HashMap<>();

        // The clay's data value comes from the colour's wool data, so the block shade follows the
        // current DyeColor. Bukkit.getWorld is assumed non-null here, which ArcadePlugin checks
        // once at enable.
        ItemBuilder itemBuilder = new ItemBuilder(Material.STAINED_CLAY, 1, (short) color.getWoolData())
                .setName("&d&lArcade Warp")
                .addLoreLine("&7This area is a warp meant")
                .addLoreLine("&7only for the warriors who hold")
                .addLoreLine("&7the greatest sets of armor on")
                .addLoreLine("&7the realm. You must have an armor")
                .addLoreLine("&7set equipped to join this warp.")
                .addLoreLine("")
                .addLoreLine("&dCurrent Info:")
                .addLoreLine("&fPlayers: &7" + Bukkit.getWorld(ArcadeAPI.WORLD_NAME).getPlayers().size())
                .addLoreLine("")
                .addLoreLine("&dSets:");

        // Players without a set are skipped. HashMap order leaves set lines unsorted.
        for (Player player : Bukkit.getWorld(ArcadeAPI.WORLD_NAME).getPlayers()) {
            ArmorSet armorSet = CrankedArmorAPI.getCurrentArmorSet(player);
            if (armorSet == null) continue;

            // Counts players per set; for example two players in set A and one with no set give a
            // single line "A: 2".
            if (setsMap.containsKey(armorSet)) {
                setsMap.put(armorSet, setsMap.get(armorSet) + 1);
            } else {
                setsMap.put(armorSet, 1);
            }
        }

        for (Map.Entry<ArmorSet, Integer> sets : setsMap.entrySet()) {
            ArmorSet set = sets.getKey();
            int amount = sets.getValue();

            itemBuilder.addLoreLine("&8 ● " + set.getDisplayName() + ": &7" + amount);
        }

        itemBuilder.addLoreLine("");
        itemBuilder.addLoreLine("&7Click to teleport to the arcade.");

        itemBuilder.colorize();
        return itemBuilder.build();
    }

    public Gui getArcadeGui() {
        return arcadeGui;
    }

    public DyeColor getColor() {
        return color;
    }
}
