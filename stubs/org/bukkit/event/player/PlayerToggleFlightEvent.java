// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerToggleFlightEvent extends PlayerEvent implements Cancellable {
    /**
     * No isFlying, unlike Bukkit.
     */
    public PlayerToggleFlightEvent(Player who) { super(who); }
}
