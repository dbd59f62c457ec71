/*
 * Drives the plugin through StandInServer with text commands and checks the arcade's fight rules
 * against the exact lines it prints. Each test starts from ArcadeTest's setup, where A (Dragon
 * set) and B (Titan set) stand in world_arcade. Each run call returns and clears only the output
 * of its own lines, so each assertion sees just those steps. Messages the plugin sends during an
 * event print before that event's "cancelled" or "not cancelled" line.
 */
package net.selvalor.arcade;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ArcadeRulesTest extends ArcadeTest {
    /**
     * ENDED omits the player's name so a test can prefix "[A" or "[B"; ARCADE is appended to "tp
     * C" to give a world and coordinates.
     */
    private static final String ENDED = "] Your arcade match has ended.", HIT = "EntityDamageByEntityEvent ", ARCADE = " world_arcade 0 64 0";

    /** The only test in this class that opens the menu: triumph-gui binds to the first server of a JVM. */
    @Test
    void menuShowsTheWarpAndItsClickWarps() {
        String menu = run("join C", "chat C /arcade", "show C");
        // Two players in the arcade give "Players: 2", with one each wearing Dragon and Titan.
        assertTrue(menu.contains("C has \"Cranked Arcade\" open\n  slot 4: 1 STAINED_CLAY:0 \"Arcade Warp\" [This area"), menu);
        assertTrue(menu.contains("Players: 2, , Sets:, ") && menu.contains(" ● Dragon: 1") && menu.contains(" ● Titan: 1"), menu);
        // After 10 ticks the same slot shows clay data 1 instead of 0, so a repeating task
        // recolours the item.
        assertTrue(run("tick 10", "show C").contains("slot 4: 1 STAINED_CLAY:1 "));
        // Slot 0 is empty: the click is cancelled and nothing else prints before show.
        assertTrue(run("click C 0", "show C").contains("InventoryClickEvent cancelled\nC in world"));

        String clicked = run("click C 4", "show C");
        // Clicking the warp cancels task 3, the repeating recolour, and runs /warp arcade as C.
        assertTrue(clicked.startsWith("Task 3 cancelled\n[INFO] C issued server command: /warp arcade\n"), clicked);
        assertTrue(clicked.contains("InventoryClickEvent cancelled") && !clicked.contains("Cranked Arcade"), clicked);
    }

    @Test
    void firstHitInTheArcadeStartsAMatch() {
        // D and E join the normal world, so their hit prints only an uncancelled event; the A–B
        // start lines follow directly.
        String printed = run("join C world_arcade", "join D", "join E", "hit D E", "hit A B");
        assertTrue(printed.startsWith(HIT + "not cancelled\n[A] You started a match against B.\n[B] A started a match against you."), printed);
        assertTrue(printed.contains("[C] A and B are now fighting."), printed);
    }

    @Test
    void deathEndsTheMatchAndGivesTheKillerGrace() {
        run("join C", "join D world_arcade", "armor D Iron", "hit A B");
        String printed = run("die B A");
        // (?s) lets .* span other lines between A's kill message and C's broadcast.
        assertTrue(printed.matches("(?s)\\[A" + ENDED + "\n\\[B" + ENDED + "\n\\[A] You killed B\\.\n.*\\[C] A killed B in the arcade\\..*"), printed);
        // The grace time is printed as seconds with one decimal, for example "29.9s", which
        // \d+\.\ds matches.
        assertTrue(run("hit A D").matches("\\[A] You are under a grace period for \\d+\\.\\ds\\.\n" + HIT + "cancelled\n"));
        // Grace protects the killer in both directions: D hitting A is refused too.
        assertTrue(run("hit D A").startsWith("[D] A is under a grace period for "));
        // D dies with no killer named, so no kill message or broadcast is expected.
        assertFalse(run("hit D B", "die D").contains("killed"));
    }

    @Test
    void inAMatchOnlyItsTwoFightersHurtEachOther() {
        run("join C world_arcade", "join D world_arcade", "join E world_arcade", "hit A B", "hit C D");
        // Two fighters of the same match may hurt each other.
        assertEquals(HIT + "not cancelled\n", run("hit B A"));
        // E is in no match, so E cannot touch a fighter.
        assertEquals("[E] You can't fight A right now.\n" + HIT + "cancelled\n", run("hit E A"));
        // A fighter of one match cannot hit a fighter of another.
        assertEquals("[A] You can't fight C right now.\n" + HIT + "cancelled\n", run("hit A C"));
    }

    @Test
    void quittingOrBeingKickedEndsTheMatch() {
        run("join C world_arcade", "join D world_arcade", "hit A B", "hit C D");
        // Because of &&, the kick step runs only when the quit check passed.
        assertTrue(run("quit A").contains("[B" + ENDED) && run("kick D").contains("[C" + ENDED));
    }

    @Test
    void leavingTheArcadeWorldEndsTheMatch() {
        run("hit A B");
        // Moving within world_arcade keeps the match.
        assertFalse(run("tp A world_arcade 5 64 5").contains(ENDED));
        assertTrue(run("tp A world 0 64 0").contains("[B" + ENDED));
    }

    @Test
    void theSafeZoneEndsTheMatch() {
        // The box spans x and z 100 to 110; for 105,105 the products (105-100)*(105-110) = -25 are
        // at most 0, so the point is inside.
        run("region arcade_safezone world_arcade 100 100 110 110", "hit A B", "tp A world_arcade 105 64 105");
        // The end appears only after ticks run, so a repeating check, not the teleport, ends the
        // match.
        assertTrue(run("tick 20").contains("[B" + ENDED));
    }

    @Test
    void fightersAreHiddenUntilTheMatchEnds() {
        // S holds arcade.see and V is vanished; the 20 ticks let the hiding run.
        run("join C world_arcade", "join S world_arcade", "perm S arcade.see", "join V world_arcade", "vanish V", "hit A B", "tick 20");
        // Fighter A sees only its opponent, C sees no fighters, and S with arcade.see sees
        // everyone.
        assertEquals("A sees: B C sees: S, V S sees: A, B, C, V", sees("A") + " " + sees("C") + " " + sees("S"));
        run("die B");
        // After the match ends A sees the others again except the vanished V.
        assertEquals("A sees: B, C, S C sees: A, B, S, V", sees("A") + " " + sees("C"));
    }

    @Test
    void apiAnswersForOtherPlugins() {
        run("join C", "hit A B");
        UUID a = id("A"), b = id("B"), c = id("C");
        assertTrue(ArcadeAPI.canPvP(a, b) && ArcadeAPI.inArcadeMatch(b) && ArcadeAPI.inArcadeWorld(a));
        assertFalse(ArcadeAPI.canPvP(a, c) || ArcadeAPI.inArcadeMatch(c) || ArcadeAPI.inArcadeWorld(c));
        run("quit A");
        // A player who quit no longer counts as in the arcade world.
        assertFalse(ArcadeAPI.inArcadeWorld(a));
    }

    @Test
    void flightIsTakenOnEntryAndCancelledInTheArcadeButForAdmins() {
        // C wears Iron and is flying; D is an admin and E is in staff mode.
        run("join C", "armor C Iron", "fly C", "join D", "perm D cranked.admin", "join E", "staff E");
        String printed = run("tp C" + ARCADE, "tp D" + ARCADE, "tp E" + ARCADE, "show C", "show D", "show E");
        // Entry switches off C's flight; admin D and staff E keep theirs.
        assertTrue(printed.matches("(?s).*flying false, allow-flight false\nC .*flying true, allow-flight true\nD .*flying true, allow-flight true\nE .*"), printed);
        String toggle = "PlayerToggleFlightEvent ";
        // Toggling flight is cancelled for C and for staff E, and only admin D passes.
        assertEquals(toggle + "cancelled\n" + toggle + "cancelled\n" + toggle + "not cancelled\n", run("fly C", "fly E", "fly D"));
    }

    @Test
    void enteringTheArcadeNeedsAnArmourSet() {
        run("join C", "join D", "perm D cranked.admin", "join E", "staff E");
        // C has no armour set, so the teleport is refused with the message.
        assertEquals("[C] You need an armor set equipped to enter the arcade.\nPlayerTeleportEvent cancelled\n", run("tp C" + ARCADE));
        String allowed = "PlayerTeleportEvent not cancelled\n";
        // A pearl teleport passes without a set, as do admin and staff teleports.
        assertEquals(allowed + allowed + allowed, run("tp C" + ARCADE + " pearl", "tp D" + ARCADE, "tp E" + ARCADE));
    }

    @Test
    void onlyWhitelistedCommandsPassInTheArcade() {
        // "/msgall" is blocked though "msg" is whitelisted, so the match is on the whole command
        // word, not a prefix.
        assertTrue(run("chat A /msgall").endsWith("[A] You can't use that command in the arcade.\nPlayerCommandPreprocessEvent cancelled\n"));
        run("join C", "perm B cranked.admin", "join E world_arcade", "staff E");
        // These pass as a whitelisted command, an admin, a staff member in the arcade, and a
        // player outside it.
        for (String line : new String[]{"chat A /msg B hi", "chat B /spawn", "chat E /spawn", "chat C /spawn"}) {
            assertTrue(run(line).contains("PlayerCommandPreprocessEvent not cancelled"), line);
        }
    }

    private static UUID id(String name) {
        // get() throws NoSuchElementException when nobody online has the name, so call it before
        // that player quits.
        return Bukkit.getOnlinePlayers().stream().filter(player -> player.getName().equals(name)).findFirst().get().getUniqueId();
    }
}
