/*
 * Holds one player's in-progress arena setup for a game id and offers static helpers that write
 * setup values into the game database. Corners come from the blaze-rod clicks handled in
 * GameListener; setSelection stores them as Min and Max under a node, while set writes one
 * serialized location and add appends one to a list. Every write goes through save, which sets the
 * value, saves the database and tells the player which node was saved. The static lookups message
 * the player and return null when nothing matches.
 */
package ro.Syrilor.TheLab.Handler;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;

import ro.Syrilor.TheLab.Experiment.ExperimentSetup;
import ro.Syrilor.TheLab.Experiment.ExperimentType;
import ro.Syrilor.TheLab.HandlerUtils.GameUtils;
import ro.Syrilor.TheLab.Main;
import ro.Syrilor.TheLab.Messages;

public class GameSetup {

    private int id;
    private Location first, second;
    private Villager villager;

    public GameSetup(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Base config path for this game, for example Game.3 for id 3.
     */
    public String getNode() {
        return "Game." + id;
    }

    public Location getFirst() {
        return first;
    }

    public void setFirst(Location first) {
        this.first = first;
    }

    public Location getSecond() {
        return second;
    }

    public void setSecond(Location second) {
        this.second = second;
    }

    public Villager getVillager() {
        return villager;
    }

    public void setVillager(Villager villager) {
        this.villager = villager;
    }

    /**
     * Both corners must be set; they are stored in click order, first as Min and second as Max,
     * without sorting by coordinate.
     */
    public void setSelection(Main main, Player player, String node) {
        if (first == null || second == null)
            player.sendMessage(Messages.PREFIX + " " + Messages.SETUP_NO_CORNERS);
        else {
            main.getGameDatabase().set(node + ".Selection.Min", GameUtils.getSerializedLocation(first));
            // The previous set only changes the value in memory; this save writes Min and Max to
            // disk together and reports node.Selection.
            save(main, player, node + ".Selection.Max", GameUtils.getSerializedLocation(second), node + ".Selection");
        }
    }

    public static GameSetup get(Main main, Player player) {
        GameSetup setup = main.getSetups().get(player);
        if (setup == null)
            player.sendMessage(Messages.PREFIX + " " + Messages.SETUP_NO_GAME);
        return setup;
    }

    public static String getExperimentNode(Main main, Player player) {
        ExperimentSetup setup = main.getMicroSetups().get(player);
        if (setup == null) {
            player.sendMessage(Messages.PREFIX + " " + Messages.SETUP_NO_EXPERIMENT);
            return null;
        }
        // For game 3 set up with FIGHT this yields Game.3.MicroGames.FIGHT.
        return "Game." + setup.getId() + ".MicroGames." + setup.getType().name();
    }

    public static ExperimentType getType(Player player, String name) {
        // Upper-casing lets balloon_pop match BALLOON_POP; on failure the message lists every
        // constant name joined by commas, such as BOATWARS, FIGHT, WHACKAMOB, BALLOON_POP.
        ExperimentType type = ExperimentType.getEnum(name.toUpperCase());
        if (type == null) {
            String names = "";
            for (ExperimentType t : ExperimentType.values())
                names = names + (names.isEmpty() ? "" : ", ") + t.name();
            player.sendMessage(Messages.PREFIX + " " + Messages.SETUP_UNKNOWN_EXPERIMENT.toString().replace("%experiments%", names));
        }
        return type;
    }

    public static void set(Main main, Player player, String node, Location location) {
        save(main, player, node, GameUtils.getSerializedLocation(location), node);
    }

    public static void add(Main main, Player player, String node, Location location) {
        // Reads the current list, appends and writes it back whole; the reported name carries the
        // new size, so a third entry shows as node #3.
        List<String> list = main.getGameDatabase().getStringList(node);
        list.add(GameUtils.getSerializedLocation(location));
        save(main, player, node, list, node + " #" + list.size());
    }

    private static void save(Main main, Player player, String node, Object value, String shown) {
        main.getGameDatabase().set(node, value);
        main.getGameDatabase().save();
        player.sendMessage(Messages.PREFIX + " " + Messages.SETUP_SAVED.toString().replace("%node%", shown));
    }
}
