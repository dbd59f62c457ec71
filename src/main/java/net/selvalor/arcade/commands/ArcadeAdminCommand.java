/*
 * Admin commands under /aarcade, both needing cranked.admin and a player sender: one reloads the
 * language messages and reports how long that took, the other makes every online player visible to
 * every other.
 */
package net.selvalor.arcade.commands;

import me.mattstudios.mf.annotations.Command;
import me.mattstudios.mf.annotations.Permission;
import me.mattstudios.mf.annotations.SubCommand;
import me.mattstudios.mf.annotations.WrongUsage;
import me.mattstudios.mf.base.CommandBase;

import net.selvalor.arcade.ArcadePlugin;
import net.selvalor.arcade.language.LanguageHandler;
import net.selvalor.crankedutils.utils.CC;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import static net.selvalor.arcade.language.Language.*;

@Command("aarcade")
public class ArcadeAdminCommand extends CommandBase {

    private final LanguageHandler languageHandler;

    public ArcadeAdminCommand(ArcadePlugin plugin) {
        this.languageHandler = plugin.getLanguageHandler();
    }

    @SubCommand("reload")
    @WrongUsage("&cUsage: /ca reload")
    @Permission("cranked.admin")
    public void reloadCommand(Player sender) {
        // The elapsed milliseconds replace %took%; for example a load started at 1000 ms and
        // finished at 1012 ms reports 12.
        ADMIN_RELOADING.send(sender);

        long then = System.currentTimeMillis();
        languageHandler.load();
        long diff = System.currentTimeMillis() - then;

        ADMIN_RELOADED.send(sender, message -> message.replace("%took%", String.valueOf(diff)));
    }

    @SubCommand("fuckup")
    @WrongUsage("&cUsage: /ca fuckup")
    @Permission("cranked.admin")
    public void fuckupCommand(Player sender) {
        // Every online player is shown every other online player.
        for (Player player : Bukkit.getServer().getOnlinePlayers()) {
            // Nested over all online players, so n players mean n×n canSee checks, including each
            // player against themself.
            for (Player other : Bukkit.getOnlinePlayers()) {
                if (!player.canSee(other)) player.showPlayer(other);
            }
        }
        sender.sendMessage(CC.translate("&cYeahhhh... We fucked up xD"));
    }
}
