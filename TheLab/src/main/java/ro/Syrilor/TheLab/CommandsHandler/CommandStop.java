/*
 * Moderator or admin subcommand that stops a loaded game by id. It refuses unknown ids and games
 * that have not started, and reports a non-numeric id.
 */
package ro.Syrilor.TheLab.CommandsHandler;

import org.bukkit.entity.Player;

import ro.Syrilor.TheLab.Handler.Game;
import ro.Syrilor.TheLab.Handler.GameState;
import ro.Syrilor.TheLab.Main;
import ro.Syrilor.TheLab.Messages;

public class CommandStop implements Command {

    private Main main;

    public CommandStop(Main main) {
        this.main = main;
    }

    @Override
    public String getCommand() {
        return "stop";
    }

    @Override
    public String[] getArguments() {
        return new String[] { "<id>" };
    }

    @Override
    public boolean hasPermission(Player player) {
        return player.hasPermission("tl.moderator") || player.hasPermission("tl.admin");
    }

    @Override
    public void executeCommand(Player player, String[] args) {
        try {
            // The id is read from args[1]. A value that is not a number falls through to the
            // NOT_A_NUMBER reply below.
            Game game = main.getManager().getGame(Integer.parseInt(args[1]));
            if (game == null)
                player.sendMessage(Messages.PREFIX + " " + Messages.GAME_NOT_FOUND);
            else if (game.getState() == GameState.WAITING && !game.isGameStarted())
                player.sendMessage(Messages.PREFIX + " " + Messages.GAME_NOT_STARTED);
            else {
                main.getManager().stopGame(game, false);
                player.sendMessage(Messages.PREFIX + " " + Messages.GAME_STOPPED);
            }
        } catch (NumberFormatException e) {
            player.sendMessage(Messages.PREFIX + " " + Messages.NOT_A_NUMBER);
        }
    }
}
