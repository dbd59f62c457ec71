/*
 * Keeps the list of active two-player arcade matches and drives their start and end. startMatch
 * records the pair, messages both players and announces the match to everyone in the arcade world.
 * endMatch removes the match, notifies the pair and restores visibility between them and online
 * players. Lookups scan the list in order by UUID, and onDisable ends every remaining match.
 */
package net.selvalor.arcade.struct;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.selvalor.arcade.ArcadeAPI;
import net.selvalor.arcade.language.Language;
import net.selvalor.crankedutils.utils.CC;
import net.selvalor.crankedutils.utils.EssentialsUtils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ArcadeManager {

    private List<ArcadeMatch> matches;

    public ArcadeManager(){
        matches = new ArrayList<>();
    }

    /**
     * Either player's UUID finds the match, since the lookup checks both sides of the pair. The
     * match is removed first, and then the visibility hidden by ArcadeHiderTask is undone for
     * every online player.
     */
    public void endMatch(UUID uuid){
        ArcadeMatch match = this.getArcadeMatch(uuid);
        matches.remove(match);
        Player p1 = Bukkit.getPlayer(match.getPlayers().getLeft()), p2 = Bukkit.getPlayer(match.getPlayers().getRight());

        if(p1.isOnline())
            Language.MATCH_ENDED.send(p1);

        if(p2.isOnline())
            Language.MATCH_ENDED.send(p2);

        for(Player all : Bukkit.getServer().getOnlinePlayers()){
            if(!all.canSee(p1)){
                all.showPlayer(p1);
            }
            if(!all.canSee(p2)){
                all.showPlayer(p2);
            }

            // Vanished players stay hidden from the match players; everyone else becomes visible
            // to them again.
            if(!EssentialsUtils.isVanished(all)){

                if(!p1.canSee(all)){
                    p1.showPlayer(all);
                }

                if(!p2.canSee(all)){
                    p2.showPlayer(all);
                }
            }
        }

    }

    /**
     * The first UUID gets the killer message and the second gets the victim message. If A and B
     * are passed in that order, A reads MATCH_STARTED_KILLER with {victim} set to B's name.
     */
    public void startMatch(UUID uuid1, UUID uuid2){
        matches.add(new ArcadeMatch(uuid1,uuid2));
        Player p1 = Bukkit.getPlayer(uuid1), p2 = Bukkit.getPlayer(uuid2);
        String msg1 = Language.MATCH_STARTED_KILLER.getMessage().replace("{victim}",p2.getName()),
                msg2 = Language.MATCH_STARTED_VICTIM.getMessage().replace("{killer}",p1.getName());
        p1.sendMessage(CC.translate(msg1));
        p2.sendMessage(CC.translate(msg2));

        for(Player all : Bukkit.getWorld(ArcadeAPI.WORLD_NAME).getPlayers()){
            all.sendMessage(CC.translate(Language.MATCH_STARTED_BROADCAST.getMessage().replace("{player1}",p1.getName())
                    .replace("{player2}",p2.getName())));
        }

    }

    public boolean inArcadeMatch(UUID uuid){
        for(ArcadeMatch match : matches){
            if(match.getPlayers().contains(uuid)){
                return true;
            }
        }
        return false;
    }

    /**
     * Only the first match holding uuid1 is checked, so this is true only when that same match
     * also holds uuid2.
     */
    public boolean inSameArcadeMatch(UUID uuid1, UUID uuid2){
        for(ArcadeMatch match : matches){
            if(match.getPlayers().contains(uuid1)){
                if(match.getPlayers().contains(uuid2)){
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Returns the first match whose pair contains the UUID, or null when the player is in none.
     */
    public ArcadeMatch getArcadeMatch(UUID uuid){
        for(ArcadeMatch match : matches){
            if(match.getPlayers().contains(uuid)){
                return match;
            }
        }
        return null;
    }

    public void onDisable(){
        // endMatch removes the match from the list, so iterate over a copy
        for(ArcadeMatch match : new ArrayList<>(matches)){
            // Keyed by the left player, because endMatch resolves a match from either of its
            // players.
            this.endMatch(match.getPlayers().getLeft());
        }
        matches.clear();
    }

    /**
     * Hands out the live list, which ArcadeHiderTask iterates directly.
     */
    public List<ArcadeMatch> getMatches(){
        return this.matches;
    }

}
