/*
 * Ends the arcade match of any player in the arcade world who is standing in the safezone region.
 * It also clears that player's grace-period cooldown.
 */
package net.selvalor.arcade.tasks;

import net.selvalor.arcade.ArcadeAPI;
import net.selvalor.arcade.ArcadePlugin;
import net.selvalor.crankedutils.utils.CooldownUtils;
import net.selvalor.crankedutils.utils.WorldGuardUtils;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class ArcadeRegionChecker extends BukkitRunnable {


    @Override
    public void run() {
        World world = Bukkit.getWorld(ArcadeAPI.WORLD_NAME);
        // Bukkit.getWorld returns null when the world is not loaded, so that run does nothing.
        if(world == null)
            return;
        for(Player all : world.getPlayers()){
            if(WorldGuardUtils.getRegionName(all.getLocation()).equals(ArcadeAPI.SAFEZONE_REGION_NAME)){
                if(ArcadeAPI.inArcadeMatch(all.getUniqueId())){
                    // The lookup finds the match from this player's UUID whichever side of the
                    // pair they are on.
                    ArcadePlugin.getInstance().getArcadeManager().endMatch(all.getUniqueId());
                    // Only the player in the safezone has the cooldown removed; the opponent's
                    // cooldown is left unchanged.
                    if(CooldownUtils.isCooldownActive(all,"arcadeGracePeriod")){
                        CooldownUtils.removeCooldown(all,"arcadeGracePeriod");
                    }
                }
            }
        }
    }
}
