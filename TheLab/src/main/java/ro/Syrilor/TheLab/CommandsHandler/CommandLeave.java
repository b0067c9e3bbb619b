/*
 * Lets a player leave the game they are in, or tells them they are in none.
 */
package ro.Syrilor.TheLab.CommandsHandler;

import org.bukkit.entity.Player;

import ro.Syrilor.TheLab.Handler.Game;
import ro.Syrilor.TheLab.Main;
import ro.Syrilor.TheLab.Messages;

public class CommandLeave implements Command {

    private Main main;

    public CommandLeave(Main main) {
        this.main = main;
    }

    @Override
    public String getCommand() {
        return "leave";
    }

    @Override
    public String[] getArguments() {
        return new String[] {};
    }

    @Override
    public boolean hasPermission(Player player) {
        return true;
    }

    @Override
    public void executeCommand(Player player, String[] args) {
        Game game = main.getManager().getGame(player);
        // A null game means the manager has no game for this player, so nothing is removed.
        if (game == null)
            player.sendMessage(Messages.PREFIX + " " + Messages.GAME_NOGAME_LEAVE);
        else {
            main.getManager().removePlayer(player, game, false, false);
            player.sendMessage(Messages.PREFIX + " " + Messages.GAME_LEFT);
        }
    }
}
