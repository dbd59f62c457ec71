// Stand-in for the maker's staff plug-in: the host sets who is in staff mode.
package net.selvalor.staff;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.entity.Player;

public class StaffPlugin {
    private static final StaffPlugin INSTANCE = new StaffPlugin();
    private final StaffManager staffManager = new StaffManager();

    public static StaffPlugin getInstance() { return INSTANCE; }
    public StaffManager getStaffManager() { return staffManager; }

    public static class StaffManager {
        public final Set<UUID> inStaffMode = new HashSet<>();

        public boolean isPlayerInStaffMode(Player player) { return inStaffMode.contains(player.getUniqueId()); }
    }
}
