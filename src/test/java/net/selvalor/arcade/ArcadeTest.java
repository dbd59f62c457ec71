/*
 * Shared base for the plugin tests: each test gets a fresh StandInServer in a JUnit temporary
 * folder. All of its output is captured in one buffer that run drains, so each assertion sees only
 * what its own commands printed.
 */
package net.selvalor.arcade;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Starts the plugin on the stand-in server as the start does, A and B in the arcade with armour sets. */
abstract class ArcadeTest {
    /**
     * JUnit gives each test a new empty folder, so lang.yml is written afresh on each start.
     */
    @TempDir
    File folder;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    StandInServer server;

    @BeforeEach
    void startServer() throws Exception {
        server = start("world", "world_arcade");
        run("join A world_arcade", "join B world_arcade", "armor A Dragon", "armor B Titan");
    }

    StandInServer start(String... worlds) throws Exception {
        return new StandInServer(folder, new PrintStream(printed, true, "UTF-8"), worlds);
    }

    /** Runs the lines ("stop" as the start does); returns all printed since the last call, uncoloured. */
    String run(String... lines) {
        for (String line : lines) {
            if (line.equals("stop")) server.stop();
            else server.run(line);
        }
        // Strips § and the character after it, so "§cYou" becomes "You" and expectations carry no
        // colour codes.
        String text = new String(printed.toByteArray(), StandardCharsets.UTF_8).replaceAll("\u00a7.", "");
        printed.reset();
        return text;
    }

    String sees(String name) {
        // The second line of show output is the "X sees: ..." line; fewer lines throw an index
        // exception.
        return run("show " + name).split("\n")[1];
    }
}
