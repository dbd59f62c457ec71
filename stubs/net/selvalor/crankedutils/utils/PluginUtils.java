// Stand-in for the maker's utility plug-in.
package net.selvalor.crankedutils.utils;

import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;

public class PluginUtils {
    public static void registerListeners(Plugin plugin, Listener... listeners) {
        for (Listener listener : listeners) plugin.getServer().getPluginManager().registerEvents(listener, plugin);
    }
}
