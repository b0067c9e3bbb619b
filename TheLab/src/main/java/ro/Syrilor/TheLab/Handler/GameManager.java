/*
 * Keeps the list of games and a PlayerData entry for each player who joined one, and moves players
 * into and out of those games. addPlayer checks the join rules, stores the PlayerData, and sets up
 * the lobby teleport, atom count, scoreboard and leave item. It may also start the countdown.
 * removePlayer either resets a player in the lobby or takes them out, calling restore on their
 * PlayerData and stopping the game when fewer than two remain. stopGame runs the experiment's
 * finish hooks and then passes every player through removePlayer, and updateSigns rewrites the
 * join signs after each change.
 */
package ro.Syrilor.TheLab.Handler;

import static ro.Syrilor.TheLab.Messages.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;

import ro.Syrilor.TheLab.Api.GameJoinEvent;
import ro.Syrilor.TheLab.Api.GameLeaveEvent;
import ro.Syrilor.TheLab.BungeeMode.BungeeMode;
import ro.Syrilor.TheLab.Cache.PlayerData;
import ro.Syrilor.TheLab.Cache.PlayerTeleport;
import ro.Syrilor.TheLab.Experiment.Experiment;
import ro.Syrilor.TheLab.HandlerUtils.ItemBuilder;
import ro.Syrilor.TheLab.Main;
import ro.Syrilor.TheLab.Messages;
import ro.Syrilor.TheLab.Scoreboard.ScoreboardStatus;
import ro.Syrilor.TheLab.Version.SpigotSound;

public class GameManager
{
    private Main main;
    private BungeeMode bungee;

    private List<Game> games = new ArrayList<>();

    /**
     * Keyed by UUID, filled by addPlayer and emptied by the leave branch of removePlayer.
     * removePlayer reads the entry without a null check, so calling it for a player who never
     * joined throws a NullPointerException.
     */
    private HashMap<UUID, PlayerData> data = new HashMap<>();

    public GameManager(Main main, BungeeMode bungee)
    {
        this.main = main;
        // The BungeeCord outgoing channel is registered only when a BungeeMode is passed in.
        // Otherwise bungee stays null and getBungeeMode returns null.
        if (bungee != null)
        {
            this.bungee = bungee;
            this.main.getServer().getMessenger().registerOutgoingPluginChannel(this.main, "BungeeCord");
        }
    }


    public void addPlayer(Game game, Player player)
    {
        // The checks run in order and the first failing one sends its message and adds nothing. A
        // game needs at least 3 experiments and holds at most 12 players.
        if (game == null)
            player.sendMessage(PREFIX + " " + GAME_NULL);
        else if (game.getExperiments().size() < 3)
        {
            player.sendMessage(Messages.PREFIX + " " + Messages.NOT_ENOUGH_MICROGAMES.toString());
        } else if (getGame(player) != null)
        {
            player.sendMessage(Messages.PREFIX + " " + Messages.GAME_JOIN_ANOTHER_GAME.toString());
        } else if (game.getState() != GameState.WAITING)
            player.sendMessage(Messages.PREFIX + " " + Messages.GAME_HAS_STARTED.toString());
        else if (game.getPlayers().size() >= 12)
            player.sendMessage(Messages.PREFIX + " " + Messages.GAME_IS_FULL.toString());
        else
        {
            // The join event is fired before any player or game state is changed.
            GameJoinEvent event = new GameJoinEvent(player);
            main.getServer().getPluginManager().callEvent(event);

            game.getPlayers().add(player);
            player.setPlayerTime(18000, false);
            player.getInventory().setHeldItemSlot(4);

            // Stored before the teleport and game-mode change below; removePlayer later calls
            // restore on this object when the player leaves.
            this.data.put(player.getUniqueId(), new PlayerData(player));

            player.teleport(game.getLobby());

            game.getAtoms().put(player, 0);

            player.setGameMode(GameMode.ADVENTURE);

            ScoreboardStatus status = new ScoreboardStatus(player);
            game.getStatus().put(player, status);

            updateStatus(game, status);

            player.playSound(player.getLocation(), SpigotSound.ENDERMAN_TELEPORT.getSound(), 1f, 1f);

            player.getInventory().setItem(8, ItemBuilder.create(Material.BED, 1, ITEM_LEFTGAME_NAME + " &8(&e" + Messages.ITEM_RIGHT_CLICK + "&8)", ITEM_LEFTGAME_LORE.toString()));
            player.updateInventory();

            game.broadcast(PREFIX + " " + GAME_JOIN.toString().replace("%name%", player.getName()).replace("%size%", String.valueOf(game.getPlayers().size())).replace("%maxsize%", String.valueOf(12)));

            // Reaching the minimum starts the countdown once, and isGameStarted keeps later joins
            // from restarting it. With a minimum of 4, the 4th join starts it and the 5th does
            // not. The broadcast goes to every online player, and an empty message turns it off.
            if (game.getPlayers().size() >= game.getMinPlayers() && !game.isGameStarted())
            {
                game.start();
                String s = GAME_START_BROADCAST.toString();
                if (s.length() > 0)
                {
                    for (Player p : Bukkit.getOnlinePlayers())
                        p.sendMessage(s.replace("%prefix%", PREFIX.toString()).replace("%state%", game.getState().getState()).replace("%min%", game.getPlayers().size() + "").replace("%max%", "12").replace("%id%", game.getID() + ""));
                }
            }

            // Sent on the first join only. In a game whose minimum is 1, that same join also sends
            // the start broadcast above.
            if (game.getPlayers().size() == 1)
            {
                String s = GAME_START_ADVERT.toString();
                if (s.length() > 0)
                {
                    for (Player p : Bukkit.getOnlinePlayers())
                        p.sendMessage(s.replace("%prefix%", PREFIX.toString()).replace("%state%", game.getState().getState()).replace("%min%", game.getPlayers().size() + "").replace("%max%", "12").replace("%id%", game.getID() + ""));
                }
            }

            updateSigns(game);
        }

    }

    // toLobby: send the player back to the game lobby instead of taking them out of the game
    public void removePlayer(Player player, Game game, boolean keepStatus, boolean toLobby)
    {
        // The lobby path keeps the player in the player list, the data map and the status map, and
        // only resets their progress.
        if (toLobby)
        {
            player.teleport(game.getLobby());
            this.data.get(player.getUniqueId()).reset();
            game.getStatus().get(player).reset();
            game.getAtoms().put(player, 0);
            player.setGameMode(GameMode.ADVENTURE);
            player.setPlayerTime(18000, false);
            player.getInventory().setItem(8, ItemBuilder.create(Material.BED, 1, ITEM_LEFTGAME_NAME + " &8(&e" + Messages.ITEM_RIGHT_CLICK + "&8)", ITEM_LEFTGAME_LORE.toString()));
        } else
        {
            player.resetPlayerTime();
            // While stopGame is running it iterates game.getPlayers(), so the list is left
            // untouched here. Removing from an ArrayList during a for-each loop would throw
            // ConcurrentModificationException.
            if (!game.isStopping())
            {
                game.getPlayers().remove(player);
                // A started game that drops below 2 players is stopped with kick set. For example,
                // 2 players in game and one leaves: 1 remains, stopGame sends them to the lobby,
                // and its nested removePlayer calls skip this block because stopping is set.
                if (game.getState() != GameState.WAITING && game.getPlayers().size() < 2)
                {
                    stopGame(game, true);
                    game.broadcast(PREFIX + " " + Messages.GAME_NO_PLAYERS);
                }

                // Only reached while IN_GAME. After the stopGame above the state is already
                // WAITING, so the experiment is not told.
                if (game.getState() == GameState.IN_GAME)
                    game.getExperiment().removePlayer(player);
            }
            game.getAtoms().remove(player);

            // The status leaves the map either way; keepStatus only decides whether reset is
            // called on it.
            ScoreboardStatus status = game.getStatus().remove(player);
            if (!keepStatus && status != null)
                status.reset();

            // remove returns the stored PlayerData, so a missing entry fails here with a
            // NullPointerException.
            this.data.remove(player.getUniqueId()).restore(true);

            updateSigns(game);

            // The leave message is sent only in the lobby phase and never during a stop.
            if (game.getState() == GameState.WAITING && !game.isStopping())
                game.broadcast(PREFIX + " " + Messages.GAME_LEAVE.toString().replace("%name%", player.getName()).replace("%size%", String.valueOf(game.getPlayers().size())).replace("%maxsize%", String.valueOf(12)));

            GameLeaveEvent event = new GameLeaveEvent(player);
            main.getServer().getPluginManager().callEvent(event);

        }

        // Removes only the first pending teleport of the same Player object.
        for (Iterator<PlayerTeleport> it = game.getTeleport().iterator(); it.hasNext(); )
        {
            if (it.next().getPlayer() == player)
            {
                it.remove();
                break;
            }
        }

        player.updateInventory();
    }

    /**
     * Picks the WAITING game with the most players that is still under 12 and whose timer is above
     * 1, so a countdown about to end is not offered. Only a strictly larger count replaces the
     * pick, so ties keep list order. With A at 3, B at 5 and C at 5, the result is B. Returns null
     * when nothing fits.
     */
    public Game searchGame()
    {
        int size = 0;
        Game game = null;

        for (Game g : this.games)
        {
            int i = g.getPlayers().size();
            if (g.getState() == GameState.WAITING && i < 12 && g.getTimer() > 1)
            {
                if (game == null)
                {
                    game = g;
                    size = i;
                } else if (i > size)
                {
                    game = g;
                    size = i;
                }
            }
        }
        return game;
    }


    /**
     * Lobby lines are numbered 7 down to 1. In game, the experiment writes its own lines and
     * returns a line number, and three more lines are placed above it. Other states, and an
     * experiment that is ending, leave the scoreboard unchanged.
     */
    public void updateStatus(Game game, ScoreboardStatus status)
    {
        if (game.getState() == GameState.WAITING)
        {
            status.setTitle(SCOREBOARD_TITLE.toString());
            status.updateLine(7, "");
            status.updateLine(6, SCOREBOARD_LOBBY_ID.toString() + game.getID());
            status.updateLine(5, SCOREBOARD_LOBBY_PLAYERS + " §a" + game.getPlayers().size());
            status.updateLine(4, "");
            if (game.isGameStarted())
                status.updateLine(3, SCOREBOARD_LOBBY_GAME_START + " §c" + game.getTimer());
            else
                status.updateLine(3, SCOREBOARD_LOBBY_WAITING.toString());
            status.updateLine(2, "");
            status.updateLine(1, SCOREBOARD_LOBBY_SERVER.toString());
        } else if (game.getState() == GameState.IN_GAME && !game.isExperimentEnding())
        {
            Experiment exp = game.getExperiment();
            // Formats as mm:ss and drops whole hours. For example, 125 gives "02:05", and 3725
            // also gives "02:05".
            int timer = exp.getTimer() % 3600;
            String time = (timer / 60 < 10 ? "0" : "") + timer / 60 + ":" + (timer % 60 < 10 ? "0" : "") + timer % 60;
            status.setTitle(SCOREBOARD_INGAME_TITLE.toString().replace("%timer%", time));
            int line = exp.updateStatus(status);
            status.updateLine(line + 1, "");
            status.updateLine(line + 2, game.getExperiment().getType().getName());
            status.updateLine(line + 3, SCOREBOARD_EXPERIMENT.toString());
        }
    }

    /**
     * Stopping is set first so that the removePlayer calls below do not modify the player list
     * this method is iterating. With kick set, players go back to the lobby and stay in the list,
     * and a new countdown starts if enough remain. Without it, each player is fully removed and
     * the list is cleared.
     */
    public void stopGame(Game game, boolean kick)
    {
        game.setStopping(true);

        Experiment exp = game.getExperiment();
        if (game.getState() == GameState.IN_GAME && exp != null)
        {
            exp.preFinish();
            exp.onFinish();
        }

        game.stop();

        for (Player player : game.getPlayers())
            removePlayer(player, game, false, kick);

        if (kick)
        {
            if (!game.isGameStarted() && game.getPlayers().size() >= game.getMinPlayers())
                game.start();
        } else
            game.getPlayers().clear();


        // Signs are written before the state is forced to WAITING, so they show the state that
        // game.stop() left.
        updateSigns(game);
        game.setState(GameState.WAITING);
        game.setStopping(false);
    }

    /**
     * Locations whose block is no longer a sign are skipped. All four lines share the same
     * placeholders: %min% becomes the current player count and %max% becomes 12.
     */
    public void updateSigns(Game game)
    {
        for (Location sign : game.getSigns())
        {
            if (sign.getBlock().getState() instanceof Sign)
            {
                Sign informations = (Sign) sign.getBlock().getState();
                informations.setLine(0, SIGN_FIRST.toString().replace("%prefix%", PREFIX.toString()).replace("%state%", game.getState().getState()).replace("%min%", game.getPlayers().size() + "").replace("%max%", "12").replace("%id%", game.getID() + ""));
                informations.setLine(1, SIGN_SECOND.toString().replace("%prefix%", PREFIX.toString()).replace("%state%", game.getState().getState()).replace("%min%", game.getPlayers().size() + "").replace("%max%", "12").replace("%id%", game.getID() + ""));
                informations.setLine(2, SIGN_THIRD.toString().replace("%prefix%", PREFIX.toString()).replace("%state%", game.getState().getState()).replace("%min%", game.getPlayers().size() + "").replace("%max%", "12").replace("%id%", game.getID() + ""));
                informations.setLine(3, SIGN_FOURTH.toString().replace("%prefix%", PREFIX.toString()).replace("%state%", game.getState().getState()).replace("%min%", game.getPlayers().size() + "").replace("%max%", "12").replace("%id%", game.getID() + ""));
                informations.update();
            }
        }
    }

    public BungeeMode getBungeeMode()
    {
        return this.bungee;
    }

    public void addGame(Game game)
    {
        this.games.add(game);
    }


    /**
     * Linear search that returns the first game with this id, or null.
     */
    public Game getGame(int id)
    {
        for (Game game : this.games)
        {
            if (game.getID() == id)
                return game;
        }

        return null;
    }

    /**
     * Returns the first game whose list holds the player. addPlayer relies on this to refuse
     * joining a second game.
     */
    public Game getGame(Player player)
    {
        for (Game game : this.games)
        {
            if (game.getPlayers().contains(player))
            {
                return game;
            }
        }
        return null;
    }

    /**
     * Returns the live list, so changes made by callers affect searchGame and the lookups.
     */
    public List<Game> getGames()
    {
        return this.games;
    }

    /**
     * Blanks each remaining sign and removes its "id,world,x,y,z" entry from the Signs list in the
     * game database. Locations that are no longer signs keep their entry.
     */
    public void removeGame(Game game)
    {
        for (Location sign : game.getSigns())
        {
            if (sign.getBlock().getState() instanceof Sign)
            {
                Sign informations = (Sign) sign.getBlock().getState();

                informations.setLine(0, "");
                informations.setLine(1, "");
                informations.setLine(2, "");
                informations.setLine(3, "");
                informations.update();

                List<String> list = this.main.getGameDatabase().getStringList("Signs");
                list.remove(game.getID() + "," + informations.getWorld().getName() + "," + informations.getLocation().getBlockX() + "," + informations.getLocation().getBlockY() + "," + informations.getLocation().getBlockZ());
                this.main.getGameDatabase().set("Signs", list);
            }
        }


        game.getPlayers().clear();
        game.getSigns().clear();

        this.games.remove(game);
    }
}
