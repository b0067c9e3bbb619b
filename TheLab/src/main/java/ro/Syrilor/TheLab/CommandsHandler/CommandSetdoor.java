/*
 * Admin subcommand that starts a selection for the arena being set up, stored under the arena's
 * own node.
 */
package ro.Syrilor.TheLab.CommandsHandler;

import org.bukkit.entity.Player;

import ro.Syrilor.TheLab.Handler.GameSetup;
import ro.Syrilor.TheLab.Main;

public class CommandSetdoor implements Command {

    private Main main;

    public CommandSetdoor(Main main) {
        this.main = main;
    }

    @Override
    public String getCommand() {
        return "setdoor";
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
        GameSetup setup = GameSetup.get(main, player);
        if (setup != null)
            setup.setSelection(main, player, setup.getNode());
    }
}
