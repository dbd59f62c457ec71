// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

/** The server calls init, then setEnabled. It loads one plug-in, which provides every class. */
public abstract class JavaPlugin implements Plugin {
    private static JavaPlugin loaded;
    private Server server;
    private String name;
    private File dataFolder;
    private Logger logger;
    private boolean enabled;

    public final void init(Server server, String name, File dataFolder, Logger logger) {
        this.server = server;
        this.name = name;
        this.dataFolder = dataFolder;
        this.logger = logger;
        loaded = this;
    }

    public final void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        if (enabled) onEnable();
        else onDisable();
    }

    public void onEnable() { }
    public void onDisable() { }
    public final boolean isEnabled() { return enabled; }
    @Override public final String getName() { return name; }
    @Override public final Server getServer() { return server; }
    @Override public final Logger getLogger() { return logger; }
    public final File getDataFolder() { return dataFolder; }
    /**
     * Ignores clazz and returns the last plug-in passed to init; Bukkit resolves the plug-in from
     * the class's loader.
     */
    public static JavaPlugin getProvidingPlugin(Class<?> clazz) { return loaded; }
}
