/*
 * Admin subcommand that saves the player's location as the single Lobby of the arena being set up.
 */
package ro.Syrilor.TheLab.CommandsHandler;

import org.bukkit.entity.Player;

import ro.Syrilor.TheLab.Handler.GameSetup;
import ro.Syrilor.TheLab.Main;

public class CommandSetlobby implements Command {

    private Main main;

    public CommandSetlobby(Main main) {
        this.main = main;
    }

    @Override
    public String getCommand() {
        return "setlobby";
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
            GameSetup.set(main, player, setup.getNode() + ".Lobby", player.getLocation());
    }
}
