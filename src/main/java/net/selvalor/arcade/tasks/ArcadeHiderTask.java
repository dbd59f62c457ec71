/*
 * Separates each active match from the rest of the arcade world. Every other player in the world
 * is hidden from both match players. Those others also lose sight of the match players, unless
 * they hold arcade.see or are in staff mode. Visibility is changed only when it is currently
 * visible, and ArcadeManager.endMatch reverses it.
 */
package net.selvalor.arcade.tasks;

import net.selvalor.arcade.ArcadeAPI;
import net.selvalor.arcade.ArcadePlugin;
import net.selvalor.arcade.struct.ArcadeMatch;
import net.selvalor.staff.StaffPlugin;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class ArcadeHiderTask extends BukkitRunnable {


        @Override
        public void run() {
            for(ArcadeMatch match : ArcadePlugin.getInstance().getArcadeManager().getMatches()){
                Player p1 = Bukkit.getPlayer(match.getPlayers().getLeft()), p2 = Bukkit.getPlayer(match.getPlayers().getRight());
                for(Player all : Bukkit.getWorld(ArcadeAPI.WORLD_NAME).getPlayers()){
                    // Skips the two match players themselves, so they keep seeing each other.
                    if(all.getUniqueId() != p1.getUniqueId() && all.getUniqueId() != p2.getUniqueId()){
                        if(p1.canSee(all)){
                            p1.hidePlayer(all);
                        }
                        if(p2.canSee(all)){
                            p2.hidePlayer(all);
                        }
                        // Permitted and staff players still see the match players, although the
                        // match players cannot see them.
                        if(all.hasPermission("arcade.see") || StaffPlugin.getInstance().getStaffManager().isPlayerInStaffMode(all))
                            continue;

                        if(all.canSee(p1)){
                            all.hidePlayer(p1);
                        }

                        if(all.canSee(p2)){
                            all.hidePlayer(p2);
                        }

                    }
                }
            }
        }
}
