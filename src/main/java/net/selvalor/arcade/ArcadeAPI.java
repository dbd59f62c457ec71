package net.selvalor.arcade;

import java.util.UUID;

import net.selvalor.arcade.struct.ArcadeManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ArcadeAPI {
    public static String WORLD_NAME = "world_arcade";
    public static String SAFEZONE_REGION_NAME = "arcade_safezone";

    /**
     * Null before onEnable sets the instance and after onDisable clears it; every caller treats
     * null as "not in a match".
     */
    private static ArcadeManager getArcadeManager() {
        ArcadePlugin plugin = ArcadePlugin.getInstance();
        return plugin == null ? null : plugin.getArcadeManager();
    }

    /**
     * Check if two players can pvp.
     *
     * @param uuid1 the uuid of the first player.
     * @param uuid2 the uuid of the second player.
     * @return true if they can pvp.
     */
    public static boolean canPvP(UUID uuid1, UUID uuid2) {
        ArcadeManager arcadeManager = getArcadeManager();
        return arcadeManager != null && arcadeManager.inSameArcadeMatch(uuid1, uuid2);
    }

    /**
     * Check if a player is currently in the arcade world.
     *
     * @param uuid the uuid of the player.
     * @return true if they are in the arcade world.
     */
    public static boolean inArcadeWorld(UUID uuid) {
        // Offline players resolve to null, so they never count as in the arcade world or in a
        // match.
        Player player = Bukkit.getPlayer(uuid);
        if (player == null) return false;
        return player.getWorld().getName().equals(WORLD_NAME);
    }

    /**
     * Check if a player is currently in an arcade match
     * If they have no match return false.
     *
     * @param uuid the player's uuid.
     * @return true if they are in a match.
     */
    public static boolean inArcadeMatch(UUID uuid) {
        ArcadeManager arcadeManager = getArcadeManager();
        // The world check comes before the manager lookup, so a player the manager still lists but
        // who is outside the arcade world counts as not in a match.
        return arcadeManager != null && inArcadeWorld(uuid) && arcadeManager.inArcadeMatch(uuid);
    }
}
