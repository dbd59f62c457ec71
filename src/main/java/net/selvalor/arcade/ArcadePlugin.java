/*
 * Bukkit plugin entry point that wires the arcade together on enable and tears it down on disable.
 * A static instance lets ArcadeAPI and other classes reach the manager, language handler and tasks
 * through getters. Enable is all-or-nothing on the arcade world: without it nothing else is
 * created, so the component getters return null.
 */
package net.selvalor.arcade;

import me.mattstudios.mf.base.CommandManager;

import net.selvalor.arcade.commands.ArcadeAdminCommand;
import net.selvalor.arcade.commands.ArcadeCommand;
import net.selvalor.arcade.language.LanguageHandler;
import net.selvalor.arcade.listeners.ArcadeLogicListener;
import net.selvalor.arcade.listeners.SignListener;
import net.selvalor.arcade.struct.ArcadeManager;
import net.selvalor.arcade.tasks.ArcadeHiderTask;
import net.selvalor.arcade.tasks.ArcadeRegionChecker;
import net.selvalor.crankedutils.utils.PluginUtils;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class ArcadePlugin extends JavaPlugin {
    private ArcadeManager arcadeManager;
    private LanguageHandler languageHandler;
    private ArcadeRegionChecker arcadeRegionChecker;
    private ArcadeHiderTask arcadeHiderTask;

    private CommandManager commandManager;
    private static ArcadePlugin instance;

    @Override
    public void onEnable() {
        // Set first so ArcadeAPI and the GUI can reach the plugin during the rest of setup;
        // onDisable clears it, after which ArcadeAPI.canPvP returns false.
        instance = this;

        if (Bukkit.getWorld(ArcadeAPI.WORLD_NAME) == null) {
            getLogger().severe("Required world '" + ArcadeAPI.WORLD_NAME + "' is not loaded; disabling Arcade.");
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }

        // Must come before the admin command is built, because that command's constructor caches
        // getLanguageHandler().
        this.languageHandler = new LanguageHandler(this);
        languageHandler.load();

        this.commandManager = new CommandManager(this);
        commandManager.register(new ArcadeAdminCommand(this));
        commandManager.register(new ArcadeCommand());

        // Created before ArcadeLogicListener, whose constructor caches getArcadeManager();
        // registering the listener earlier would leave it holding null.
        this.arcadeManager = new ArcadeManager();

        this.arcadeRegionChecker = new ArcadeRegionChecker();
        this.arcadeHiderTask = new ArcadeHiderTask();

        // Both start after 20 ticks (one second at 20 ticks per second); the region checker then
        // runs every 10 ticks and the hider every 5.
        Bukkit.getScheduler().scheduleSyncRepeatingTask(this, arcadeRegionChecker, 20L, 10L);
        Bukkit.getScheduler().scheduleSyncRepeatingTask(this, arcadeHiderTask, 20L, 5L);

        PluginUtils.registerListeners(this, new ArcadeLogicListener(this));
        PluginUtils.registerListeners(this, new SignListener());
    }

    @Override
    public void onDisable() {
        // The null checks cover the early return in onEnable, which leaves these fields unset.
        if (arcadeManager != null) arcadeManager.onDisable();
        if (languageHandler != null) languageHandler.save();

        instance = null;
    }

    public ArcadeManager getArcadeManager() {
        return arcadeManager;
    }

    public LanguageHandler getLanguageHandler() {
        return languageHandler;
    }

    public ArcadeRegionChecker getArcadeRegionChecker() {
        return arcadeRegionChecker;
    }

    public ArcadeHiderTask getArcadeHiderTask() {
        return arcadeHiderTask;
    }

    public CommandManager getCommandManager() {
        return commandManager;
    }

    public static ArcadePlugin getInstance() {
        return instance;
    }
}
