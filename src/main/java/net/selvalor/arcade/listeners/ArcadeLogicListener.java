/*
 * Enforces arcade-world rules through Bukkit events: who may damage whom, when matches start and
 * end, and who may enter, fly or run commands. A hit between two players outside any match starts
 * a match between them unless either holds the arcadeGracePeriod cooldown; once a match exists,
 * hits need ArcadeAPI.canPvP. Matches end on quit, kick, death or teleport to another world, and a
 * kill gives the killer a 30-second grace period. Admins bypass the entry, flight and command
 * limits; staff-mode players bypass entry and commands.
 */
package net.selvalor.arcade.listeners;

import java.util.List;

import net.selvalor.arcade.ArcadeAPI;
import net.selvalor.arcade.ArcadePlugin;
import net.selvalor.arcade.cooldowns.GracePeriod;
import net.selvalor.arcade.struct.ArcadeManager;
import net.selvalor.crankedarmor.CrankedArmorAPI;
import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.CooldownUtils;
import net.selvalor.staff.StaffPlugin;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;

import static net.selvalor.arcade.ArcadeAPI.inArcadeMatch;
import static net.selvalor.arcade.ArcadeAPI.inArcadeWorld;
import static net.selvalor.arcade.language.Language.*;

public class ArcadeLogicListener implements Listener {

    private ArcadeManager arcadeManager;
    private ArcadePlugin plugin;

    public ArcadeLogicListener(ArcadePlugin plugin) {
        this.plugin = plugin;
        this.arcadeManager = plugin.getArcadeManager();
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onDamage(EntityDamageByEntityEvent event) {
        // Skips hits that are already cancelled, so a cancelled hit never starts a match.
        if (event.isCancelled()) return;
        if (event.getEntity() instanceof Player && event.getDamager() instanceof Player) {
            // Despite the names these are just the attacker and victim of this hit; nobody need
            // have died.
            Player killer = (Player) event.getDamager();
            Player killed = (Player) event.getEntity();

            // Here we will only work on the arcade world
            if (!inArcadeWorld(killer.getUniqueId())) return;
            if (!inArcadeWorld(killed.getUniqueId())) return;

            // Only want to track uuids if both not in an arcade match
            if (!inArcadeMatch(killer.getUniqueId()) && !inArcadeMatch(killed.getUniqueId())) {
                if (CooldownUtils.isCooldownActive(killed, "arcadeGracePeriod")) {
                    killer.sendMessage(CC.translate(GRACE_PERIOD_OTHER.getMessage())
                                    .replace("{victim}", killed.getName())
                                    .replace("{time}", CooldownUtils.getFormattedCooldown(killed, "arcadeGracePeriod")));
                    event.setCancelled(true);
                } else if (CooldownUtils.isCooldownActive(killer, "arcadeGracePeriod")) {
                    killer.sendMessage(CC.translate(GRACE_PERIOD.getMessage())
                            .replace("{time}", CooldownUtils.getFormattedCooldown(killer, "arcadeGracePeriod")));
                    event.setCancelled(true);
                } else {
                    // The hit is not cancelled, so the blow that opens a match also lands.
                    arcadeManager.startMatch(killer.getUniqueId(), killed.getUniqueId());
                }
                return;
            }

            // Reached when at least one player is in a match; the hit is cancelled unless
            // ArcadeManager.inSameArcadeMatch accepts the pair.
            if (!ArcadeAPI.canPvP(killer.getUniqueId(), killed.getUniqueId())) {
                killer.sendMessage(CC.translate(CANT_PVP.getMessage()
                        .replace("{victim}", killed.getName())));
                event.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        if (inArcadeMatch(event.getPlayer().getUniqueId())) {
            arcadeManager.endMatch(event.getPlayer().getUniqueId());
        }
    }

    @EventHandler
    public void onKick(PlayerKickEvent event) {
        if (inArcadeMatch(event.getPlayer().getUniqueId())) {
            arcadeManager.endMatch(event.getPlayer().getUniqueId());
        }
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent event) {
        // getKiller is the last player who damaged the victim, or null for deaths from other
        // causes.
        Player killer = event.getEntity().getKiller();

        if (inArcadeMatch(event.getEntity().getUniqueId())) {
            arcadeManager.endMatch(event.getEntity().getUniqueId());

            // Deaths without a player killer only end the match
            if (killer == null) return;

            killer.sendMessage(CC.translate(MATCH_KILLED.getMessage()
                    .replace("{victim}", event.getEntity().getName())));

            Bukkit.broadcastMessage(CC.translate(MATCH_KILLED_BROADCAST.getMessage()
                    .replace("{killer}", killer.getName())
                    .replace("{killed}", event.getEntity().getName())));

            // Uses the same key onDamage checks, so for 30 seconds the killer can neither start
            // nor be pulled into a new match.
            CooldownUtils.registerCooldown(killer, new GracePeriod("arcadeGracePeriod", 30));
        }
    }

    @EventHandler
    public void onTeleport(PlayerTeleportEvent event) {
        // Only a teleport to another world ends the match; teleports within the arcade world leave
        // it running.
        if (!event.getTo().getWorld().getName().equals(ArcadeAPI.WORLD_NAME)) {
            if (inArcadeMatch(event.getPlayer().getUniqueId())) {
                arcadeManager.endMatch(event.getPlayer().getUniqueId());
            }
        }
    }

    @EventHandler
    public void teleportTo(PlayerTeleportEvent event) {
        if (event.getTo().getWorld().getName().equals(ArcadeAPI.WORLD_NAME)) {
            // Admins and staff-mode players arrive flying; everyone else has flight turned off on
            // entry.
            if (event.getPlayer().hasPermission("cranked.admin") || StaffPlugin.getInstance().getStaffManager().isPlayerInStaffMode(event.getPlayer())) {
                event.getPlayer().setAllowFlight(true);
                event.getPlayer().setFlying(true);
                return;
            }

            event.getPlayer().setFlying(false);
            event.getPlayer().setAllowFlight(false);
        }
    }

    @EventHandler
    public void teleportToNoSet(PlayerTeleportEvent event) {
        if (event.getTo().getWorld().getName().equals(ArcadeAPI.WORLD_NAME)) {
            // Ender pearl teleports are never blocked, so pearling is unaffected by the armor-set
            // rule.
            if (event.getCause() == PlayerTeleportEvent.TeleportCause.ENDER_PEARL) return;
            // Anyone else entering without an equipped armor set is kept out and told why.
            if (event.getPlayer().hasPermission("cranked.admin") || CrankedArmorAPI.getCurrentArmorSet(event.getPlayer()) != null || StaffPlugin.getInstance().getStaffManager().isPlayerInStaffMode(event.getPlayer())) return;
            event.setCancelled(true);
            TELEPORT_NO_SET.send(event.getPlayer());
        }
    }

    @EventHandler
    public void onFly(PlayerToggleFlightEvent event) {
        if (!event.getPlayer().getWorld().getName().equals(ArcadeAPI.WORLD_NAME)) return;
        if (event.getPlayer().hasPermission("cranked.admin")) return;
        event.setCancelled(true);
    }

    /**
     * LOWEST priority runs this check before handlers at higher priorities see the command.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onCommand(PlayerCommandPreprocessEvent event) {
        if (!event.getPlayer().getWorld().getName().equals(ArcadeAPI.WORLD_NAME)) return;
        Player player = event.getPlayer();

        if (player.hasPermission("cranked.admin")) return;

        if (StaffPlugin.getInstance().getStaffManager().isPlayerInStaffMode(event.getPlayer())) return;

        // Every slash is stripped, so "/spawn" becomes "spawn".
        String command = event.getMessage().replace("/", "");

        List<String> whitelistedCommands = WHITELISTED_COMMANDS.getValuesAsList();

        // The trailing space on both sides matches whole words only: with "msg" whitelisted, "msg
        // bob hi" passes because "msg bob hi " starts with "msg ", while "msgx" fails.
        if (whitelistedCommands.stream().anyMatch(whitelisted -> (command + " ").startsWith(whitelisted + " "))) return;

        event.setCancelled(true);
        BLACKLISTED_COMMAND.send(player);
    }
}
