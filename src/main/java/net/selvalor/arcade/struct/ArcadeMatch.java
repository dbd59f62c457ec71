/*
 * Holds the two player UUIDs of one arcade match in a pair fixed at construction.
 */
package net.selvalor.arcade.struct;

import java.util.UUID;

import net.selvalor.crankedutils.utils.Pair;

public class ArcadeMatch {

    private final Pair<UUID,UUID> players;

    public ArcadeMatch(UUID player1, UUID player2){
        this.players = new Pair<>(player1,player2);
    }

    public Pair<UUID, UUID> getPlayers() {
        return players;
    }
}
