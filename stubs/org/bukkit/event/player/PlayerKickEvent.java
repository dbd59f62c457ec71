// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Not Cancellable here, unlike Bukkit.
 */
public class PlayerKickEvent extends PlayerEvent {
    public PlayerKickEvent(Player who) { super(who); }
}
