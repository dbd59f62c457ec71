// Bukkit API stand-in.
package org.bukkit.event;

/** Holds the flag that the Cancellable events expose. */
public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
