/*
 * Admin subcommand that picks an experiment type for the arena being set up. It records the choice
 * in the player's experiment setup and makes sure the type's node in the game database exists.
 * Nothing happens if there is no active setup or the name does not resolve to a type.
 */
package ro.Syrilor.TheLab.CommandsHandler;

import java.util.ArrayList;

import org.bukkit.entity.Player;

import ro.Syrilor.TheLab.Configuration.Configuration;
import ro.Syrilor.TheLab.Experiment.ExperimentSetup;
import ro.Syrilor.TheLab.Experiment.ExperimentType;
import ro.Syrilor.TheLab.Handler.GameSetup;
import ro.Syrilor.TheLab.Main;
import ro.Syrilor.TheLab.Messages;

public class CommandAddexperiment implements Command {

    private Main main;

    public CommandAddexperiment(Main main) {
        this.main = main;
    }

    @Override
    public String getCommand() {
        return "addexperiment";
    }

    @Override
    public String[] getArguments() {
        return new String[] { "<experiment>" };
    }

    @Override
    public boolean hasPermission(Player player) {
        return player.hasPermission("tl.admin");
    }

    @Override
    public void executeCommand(Player player, String[] args) {
        GameSetup setup = GameSetup.get(main, player);
        // The experiment name comes from args[1]. The type is looked up only when an arena setup
        // exists, so setup cannot be null inside the block below.
        ExperimentType type = setup == null ? null : GameSetup.getType(player, args[1]);
        if (type != null) {
            // The map holds one entry per player, so this replaces any earlier experiment choice,
            // even one for another arena.
            main.getMicroSetups().put(player, new ExperimentSetup(setup.getId(), type));
            String node = setup.getNode() + ".MicroGames." + type.name();
            Configuration database = main.getGameDatabase();
            // Choosing an experiment again keeps the places it already has.
            if (database.getString(node) == null) {
                // An empty Spawns list is written so the experiment node exists in the file before
                // any spawn is added.
                database.set(node + ".Spawns", new ArrayList<String>());
                database.save();
            }
            player.sendMessage(Messages.PREFIX + " " + Messages.SETUP_EXPERIMENT.toString().replace("%experiment%", type.name()).replace("%id%", String.valueOf(setup.getId())));
        }
    }
}
