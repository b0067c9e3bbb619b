/*
 * Moderator command that skips ahead in the caller's own game. During BEGIN it zeroes the game
 * timer. During IN_GAME it calls skip and zeroes both the game timer and the current experiment's
 * timer. In any other state, or when the caller is not in a game, it only sends a message.
 */
package ro.Syrilor.TheLab.CommandsHandler;

import org.bukkit.entity.Player;

import ro.Syrilor.TheLab.Handler.Game;
import ro.Syrilor.TheLab.Handler.GameState;
import ro.Syrilor.TheLab.Main;
import ro.Syrilor.TheLab.Messages;

public class CommandSkip implements Command {

    private Main main;

    public CommandSkip(Main main) {
        this.main = main;
    }

    @Override
    public String getCommand() {
        return "skip";
    }

    @Override
    public String[] getArguments() {
        return new String[] {};
    }

    @Override
    public boolean hasPermission(Player player) {
        return player.hasPermission("tl.moderator") || player.hasPermission("tl.admin");
    }

    @Override
    public void executeCommand(Player player, String[] args) {
        try {
            // The game is looked up from the calling player, not from an id argument, so
            // getArguments is empty.
            Game game = main.getManager().getGame(player);
            if (game == null)
                player.sendMessage(Messages.PREFIX + " §cNo game found.");
            else if (game.getState() == GameState.BEGIN) {
                game.setTimer(0);
                player.sendMessage(Messages.PREFIX + " §cBegin skiped!");
            } else if (game.getState() == GameState.IN_GAME) {
                // skip runs before the timers are zeroed; both timers go to zero so neither
                // countdown keeps the experiment alive.
                game.skip();
                game.setTimer(0);
                game.getExperiment().setTimer(0);
            } else {
                player.sendMessage(Messages.PREFIX + " §cYou can only skip experiments that has started or the begin state!");
            }
        } catch (NumberFormatException e) {
            player.sendMessage(Messages.PREFIX + " §cMust be a number!");
        }
    }

}
