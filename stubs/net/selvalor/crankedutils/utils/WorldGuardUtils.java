// Stand-in for the maker's WorldGuard helper: regions are boxes that the host names.
package net.selvalor.crankedutils.utils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import org.bukkit.Location;

public class WorldGuardUtils {
    private static final Map<String, Predicate<Location>> REGIONS = new LinkedHashMap<>();

    public static void setRegion(String id, String world, double x1, double z1, double x2, double z2) {
        REGIONS.put(id, at -> at.getWorld().getName().equals(world) && (at.getX() - x1) * (at.getX() - x2) <= 0 && (at.getZ() - z1) * (at.getZ() - z2) <= 0);
    }

    /** The first region that holds the location, or "". */
    public static String getRegionName(Location location) {
        return REGIONS.keySet().stream().filter(id -> REGIONS.get(id).test(location)).findFirst().orElse("");
    }
}
