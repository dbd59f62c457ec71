// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {
    boolean isOnline();
    boolean canSee(Player player);
    void hidePlayer(Player player);
    void showPlayer(Player player);
    void setFlying(boolean value);
    void setAllowFlight(boolean flight);
    void chat(String message);
    Player getKiller();
}
