// Bukkit API stand-in.
package org.bukkit.event;

public abstract class Event {
    /**
     * Every event here carries a cancel flag, unlike Bukkit, where only Cancellable events do.
     */
    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
