/*
 * Adds the player to the game returned by the manager's searchGame. Only players with tl.join may
 * use it.
 */
package ro.Syrilor.TheLab.CommandsHandler;

import org.bukkit.entity.Player;

import ro.Syrilor.TheLab.Main;

public class CommandQuickJoin implements Command {

    private Main main;

    public CommandQuickJoin(Main main) {
        this.main = main;
    }

    @Override
    public String getCommand() {
        return "quickjoin";
    }

    @Override
    public String[] getArguments() {
        return new String[] {};
    }

    @Override
    public boolean hasPermission(Player player) {
        return player.hasPermission("tl.join");
    }

    @Override
    public void executeCommand(Player player, String[] args) {
        main.getManager().addPlayer(main.getManager().searchGame(), player);
    }
}
