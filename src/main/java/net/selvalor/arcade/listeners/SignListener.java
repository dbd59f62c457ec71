package net.selvalor.arcade.listeners;

import org.bukkit.event.Listener;

/**
 * Registered by the plugin; it handles no event.
 */
public class SignListener implements Listener {
}
