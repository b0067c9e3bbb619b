/*
 * Admin subcommand that starts a selection for the arena being set up, stored under the node of
 * the chosen experiment.
 */
package ro.Syrilor.TheLab.CommandsHandler;

import org.bukkit.entity.Player;

import ro.Syrilor.TheLab.Handler.GameSetup;
import ro.Syrilor.TheLab.Main;

public class CommandsetSelection implements Command {

    private Main main;

    public CommandsetSelection(Main main) {
        this.main = main;
    }

    @Override
    public String getCommand() {
        return "setselection";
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
        // The arena setup is looked up only when an experiment node exists, so the selection is
        // never stored without a node.
        GameSetup setup = node == null ? null : GameSetup.get(main, player);
        if (setup != null)
            setup.setSelection(main, player, node);
    }
}
