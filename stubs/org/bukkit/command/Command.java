// Bukkit API stand-in.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public abstract class Command {
    private List<String> aliases = new ArrayList<>();

    /**
     * Ignores the name, unlike Bukkit's Command, which keeps it as name and label.
     */
    protected Command(String name) { }
    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
    public List<String> getAliases() { return aliases; }
    public Command setAliases(List<String> aliases) { this.aliases = new ArrayList<>(aliases); return this; }
}
