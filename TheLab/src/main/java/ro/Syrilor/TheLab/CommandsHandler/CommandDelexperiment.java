/*
 * Admin subcommand that removes one experiment type from the arena being set up. It erases the
 * type's section from the game database and drops the player's experiment setup when it targets
 * that same experiment.
 */
package ro.Syrilor.TheLab.CommandsHandler;

import org.bukkit.entity.Player;

import ro.Syrilor.TheLab.Configuration.Configuration;
import ro.Syrilor.TheLab.Experiment.ExperimentSetup;
import ro.Syrilor.TheLab.Experiment.ExperimentType;
import ro.Syrilor.TheLab.Handler.GameSetup;
import ro.Syrilor.TheLab.Main;
import ro.Syrilor.TheLab.Messages;

public class CommandDelexperiment implements Command {

    private Main main;

    public CommandDelexperiment(Main main) {
        this.main = main;
    }

    @Override
    public String getCommand() {
        return "delexperiment";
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
        // The experiment name comes from args[1]. It is resolved only when an arena setup exists.
        ExperimentType type = setup == null ? null : GameSetup.getType(player, args[1]);
        if (type != null) {
            ExperimentSetup micro = main.getMicroSetups().get(player);
            // The experiment setup is dropped only when both the arena id and the type match, so a
            // setup for another experiment stays in place.
            if (micro != null && micro.getId() == setup.getId() && micro.getType() == type)
                main.getMicroSetups().remove(player);
            Configuration database = main.getGameDatabase();
            // A null value removes MicroGames.<TYPE> together with the spawn lists stored under
            // it.
            database.set(setup.getNode() + ".MicroGames." + type.name(), null);
            database.save();
            player.sendMessage(Messages.PREFIX + " " + Messages.SETUP_EXPERIMENT_REMOVED.toString().replace("%experiment%", type.name()).replace("%id%", String.valueOf(setup.getId())));
        }
    }
}
