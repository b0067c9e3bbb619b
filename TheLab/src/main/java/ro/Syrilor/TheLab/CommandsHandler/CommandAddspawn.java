/*
 * Admin subcommand that appends the player's location to Spawns under the node of the experiment
 * chosen for setup.
 */
package ro.Syrilor.TheLab.CommandsHandler;

import org.bukkit.entity.Player;

import ro.Syrilor.TheLab.Handler.GameSetup;
import ro.Syrilor.TheLab.Main;

public class CommandAddspawn implements Command {

    private Main main;

    public CommandAddspawn(Main main) {
        this.main = main;
    }

    @Override
    public String getCommand() {
        return "addspawn";
    }

    @Override
    public String[] getArguments() {
        return new String[] {};
    }

    @Override
    public boolean hasPermission(Player player) {
        return player.hasPermission("tl.admin");
    }

    @Override
    public void executeCommand(Player player, String[] args) {
        String node = GameSetup.getExperimentNode(main, player);
        // A null node means getExperimentNode found no experiment to write under, so nothing is
        // saved.
        if (node != null)
            GameSetup.add(main, player, node + ".Spawns", player.getLocation());
    }
}
