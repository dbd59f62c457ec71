// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerTeleportEvent extends PlayerEvent implements Cancellable {
    private final Location to;
    private final TeleportCause cause;

    public PlayerTeleportEvent(Player who, Location to, TeleportCause cause) { super(who); this.to = to; this.cause = cause; }
    public Location getTo() { return to; }
    public TeleportCause getCause() { return cause; }

    /**
     * Only two of Bukkit's many causes.
     */
    public enum TeleportCause { ENDER_PEARL, COMMAND }
}
