/*
 * Admin subcommand that appends the location of the block the player is looking at to the Items
 * list of the arena being set up.
 */
package ro.Syrilor.TheLab.CommandsHandler;

import java.util.Set;

import org.bukkit.Material;
import org.bukkit.entity.Player;

import ro.Syrilor.TheLab.Handler.GameSetup;
import ro.Syrilor.TheLab.Main;

public class CommandAdditem implements Command {

    private Main main;

    public CommandAdditem(Main main) {
        this.main = main;
    }

    @Override
    public String getCommand() {
        return "additem";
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
            GameSetup.add(main, player, setup.getNode() + ".Items", player.getTargetBlock((Set<Material>) null, 10).getLocation());
    }
}
