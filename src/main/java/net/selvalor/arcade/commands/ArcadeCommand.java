/*
 * /arcade opens a freshly built arcade menu for the player; each call creates its own ArcadeGUI
 * and so its own colour-cycling task.
 */
package net.selvalor.arcade.commands;

import me.mattstudios.mf.annotations.Command;
import me.mattstudios.mf.annotations.Default;
import me.mattstudios.mf.base.CommandBase;

import net.selvalor.arcade.guis.ArcadeGUI;

import org.bukkit.entity.Player;

@Command(value = "arcade")
public class ArcadeCommand extends CommandBase {
    @Default
    public void onDefault(Player player) {
        ArcadeGUI arcadeGUI = new ArcadeGUI();

        arcadeGUI.getArcadeGui().open(player);
    }
}
