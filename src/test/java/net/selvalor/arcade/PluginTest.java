/*
 * Checks plugin-wide behaviour on StandInServer: both commands answering, disabling without
 * world_arcade, what stop ends and writes, reloading an edited lang.yml, and the fuckup
 * subcommand.
 */
package net.selvalor.arcade;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PluginTest extends ArcadeTest {

    @Test
    void startsAndAnswersBothCommands() {
        // /aarcade with no subcommand gets the plugin's unknown-command reply, while /arcade opens
        // the menu.
        String printed = run("join C", "chat C /aarcade", "chat C /arcade", "show C");
        assertTrue(printed.contains("[C] The command you're trying to use doesn't exist!") && printed.contains("\"Cranked Arcade\" open"), printed);
    }

    @Test
    void disablesItselfWithoutTheArcadeWorld() throws Exception {
        // Replaces the setup's server with one lacking world_arcade, sharing the same folder and
        // output buffer.
        server = start("world");
        String printed = run("join C", "chat C /arcade", "stop");
        assertTrue(printed.contains("[SEVERE] [Arcade] Required world 'world_arcade' is not loaded; disabling Arcade."), printed);
        // Once disabled, /arcade is unknown to the server and gets its generic reply as the last
        // line.
        assertTrue(printed.endsWith("[C] Unknown command. Type \"/help\" for help.\n"), printed);
    }

    @Test
    void stopEndsEveryMatchAndWritesTheLanguageFile() {
        File lang = new File(folder, "Arcade/lang.yml");
        run("join C world_arcade", "join D world_arcade", "hit A B", "hit C D");
        // Deleting the file written at startup means its reappearance proves stop saved it.
        assertTrue(lang.delete());
        String printed = run("stop");
        // Splitting on "" gives A, B, C and D, both fighters of each match.
        for (String name : "ABCD".split("")) assertTrue(printed.contains("[" + name + "] Your arcade match has ended."), printed);
        assertTrue(lang.exists());
    }

    @Test
    void reloadAppliesTheEditedFileForAdminsOnly() throws Exception {
        File lang = new File(folder, "Arcade/lang.yml");
        // Edits the file on disk so the reply after reload must read, for example, "Done in 12ms."
        Files.write(lang.toPath(), new String(Files.readAllBytes(lang.toPath()), "UTF-8").replace("Reloaded the language file in", "Done in").getBytes("UTF-8"));
        // Without cranked.admin the reload is refused.
        assertTrue(run("join C", "chat C /aarcade reload").contains("[C] You don't have permission"));
        String printed = run("perm C cranked.admin", "chat C /aarcade reload");
        assertTrue(printed.matches("(?s).*\\[C] Reloading the language file\\.\\.\\.\n\\[C] Done in \\d+ms\\.\n"), printed);
    }

    @Test
    void fuckupShowsEveryPlayerToEveryOther() {
        run("join C world_arcade", "perm C cranked.admin", "hit A B", "tick 20");
        assertEquals("A sees: B", sees("A"));
        // Hit and 20 ticks left A seeing only B; the admin's fuckup shows C to A again.
        run("chat C /aarcade fuckup");
        assertEquals("A sees: B, C", sees("A"));
    }
}
