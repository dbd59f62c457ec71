// Stand-in for the maker's armour-set plug-in: the host sets the set a player wears.
package net.selvalor.crankedarmor;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.selvalor.crankedarmor.struct.ArmorSet;

import org.bukkit.entity.Player;

public class CrankedArmorAPI {
    private static final Map<String, ArmorSet> SETS = new HashMap<>();
    private static final Map<UUID, ArmorSet> WORN = new HashMap<>();

    public static ArmorSet getCurrentArmorSet(Player player) { return WORN.get(player.getUniqueId()); }

    public static void setCurrentArmorSet(Player player, String name) {
        WORN.put(player.getUniqueId(), name.equals("none") ? null : SETS.computeIfAbsent(name, ArmorSet::new));
    }
}
