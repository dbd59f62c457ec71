// Stand-in for the maker's Essentials helper: the host sets who is vanished.
package net.selvalor.crankedutils.utils;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.entity.Player;

public class EssentialsUtils {
    public static final Set<UUID> VANISHED = new HashSet<>();

    public static boolean isVanished(Player player) { return VANISHED.contains(player.getUniqueId()); }
}
