/*
 * Holds each configurable message and the command whitelist as a constant whose current value
 * starts as its built-in default and is replaced by LanguageHandler.load from lang.yml. getMessage
 * and getValuesAsList read that shared value, and send runs a caller's replacer over the text
 * before turning & codes into colours and messaging the player.
 */
package net.selvalor.arcade.language;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import net.selvalor.crankedutils.utils.CC;

import org.bukkit.entity.Player;

/**
 * Every message and the command whitelist, each under its path in lang.yml.
 */
public enum Language {
    MATCH_ENDED("match-ended", "&cYour arcade match has ended."),
    MATCH_STARTED_KILLER("match-started-killer", "&dYou started a match against &f{victim}&d."),
    MATCH_STARTED_VICTIM("match-started-victim", "&f{killer} &dstarted a match against you."),
    MATCH_STARTED_BROADCAST("match-started-broadcast", "&f{player1} &7and &f{player2} &7are now fighting."),
    GRACE_PERIOD("grace-period", "&cYou are under a grace period for &f{time}&c."),
    GRACE_PERIOD_OTHER("grace-period-other", "&f{victim} &cis under a grace period for &f{time}&c."),
    CANT_PVP("cant-pvp", "&cYou can't fight &f{victim} &cright now."),
    MATCH_KILLED("match-killed", "&dYou killed &f{victim}&d."),
    MATCH_KILLED_BROADCAST("match-killed-broadcast", "&f{killer} &7killed &f{killed} &7in the arcade."),
    TELEPORT_NO_SET("teleport-no-set", "&cYou need an armor set equipped to enter the arcade."),
    BLACKLISTED_COMMAND("blacklisted-command", "&cYou can't use that command in the arcade."),
    ADMIN_RELOADING("admin-reloading", "&7Reloading the language file..."),
    ADMIN_RELOADED("admin-reloaded", "&aReloaded the language file in %took%ms."),
    /**
     * The default here is a list, so read it with getValuesAsList; getMessage would give the
     * list's printed form, such as "[msg, tell, reply]".
     */
    WHITELISTED_COMMANDS("whitelisted-commands", Arrays.asList("msg", "tell", "reply"));

    // Read and set by LanguageHandler.
    final String path;
    final Object defaultValue;
    /**
     * Not final, because LanguageHandler.load overwrites it on every load.
     */
    Object value;

    Language(String path, Object defaultValue) {
        this.path = path;
        this.defaultValue = defaultValue;
        // Starting at the default lets messages be sent even before any load.
        this.value = defaultValue;
    }

    public String getMessage() {
        return String.valueOf(value);
    }

    @SuppressWarnings("unchecked")
    public List<String> getValuesAsList() {
        // Unchecked cast: a lang.yml entry here that is not a list throws ClassCastException at
        // this line.
        return (List<String>) value;
    }

    public void send(Player player) {
        send(player, Function.identity());
    }

    /** Applies the replacer to the text before colouring it. */
    public void send(Player player, Function<String, String> replacer) {
        // Placeholders such as {victim} are only filled by the replacer, for example s ->
        // s.replace("{victim}", name); colouring after replacing means & codes inside the inserted
        // text are coloured too.
        player.sendMessage(CC.translate(replacer.apply(getMessage())));
    }
}
