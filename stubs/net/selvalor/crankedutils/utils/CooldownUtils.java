// Stand-in for the maker's utility plug-in.
package net.selvalor.crankedutils.utils;

import java.util.HashMap;
import java.util.Map;

import net.selvalor.crankedutils.utils.cache.cooldown.CurrentCooldown;

import org.bukkit.entity.Player;

public class CooldownUtils {
    private static final Map<String, CurrentCooldown> COOLDOWNS = new HashMap<>();

    public static void registerCooldown(Player player, CurrentCooldown cooldown) { COOLDOWNS.put(player.getUniqueId() + cooldown.getName(), cooldown); }
    public static boolean isCooldownActive(Player player, String name) { return millisLeft(player, name) > 0; }
    public static void removeCooldown(Player player, String name) { COOLDOWNS.remove(player.getUniqueId() + name); }
    public static String getFormattedCooldown(Player player, String name) { return String.format("%.1fs", millisLeft(player, name) / 1000.0); }

    private static long millisLeft(Player player, String name) {
        CurrentCooldown cooldown = COOLDOWNS.get(player.getUniqueId() + name);
        return cooldown == null ? 0 : cooldown.getEndsAt() - System.currentTimeMillis();
    }
}
