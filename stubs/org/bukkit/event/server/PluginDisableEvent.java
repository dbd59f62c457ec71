// Bukkit API stand-in.
package org.bukkit.event.server;

import org.bukkit.event.Event;

/** matt-framework declares a handler for it; nothing fires it here. */
public class PluginDisableEvent extends Event { }
