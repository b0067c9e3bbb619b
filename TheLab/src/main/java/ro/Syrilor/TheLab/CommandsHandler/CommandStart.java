/*
 * Moderator command that force-starts a waiting game chosen by id. It refuses when the id is
 * unknown, when the game has left WAITING, or when fewer than two players are present.
 */
package ro.Syrilor.TheLab.CommandsHandler;

import org.bukkit.entity.Player;

import ro.Syrilor.TheLab.Handler.Game;
import ro.Syrilor.TheLab.Handler.GameState;
import ro.Syrilor.TheLab.Main;
import ro.Syrilor.TheLab.Messages;

public class CommandStart implements Command {

    private Main main;

    public CommandStart(Main main) {
        this.main = main;
    }

    @Override
    public String getCommand() {
        return "start";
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
            int id = Integer.parseInt(args[1]);
            Game game = main.getManager().getGame(id);
            if (game == null)
                player.sendMessage(Messages.PREFIX + " §cNo game found with this ID.");
            else if (game.getState() == GameState.WAITING) {
                // Two is the minimum: a game with one player only gets a message and stays in
                // WAITING.
                if (game.getPlayers().size() >= 2) {
                    // forceStart is called first, then the timer is set to zero so the countdown
                    // that follows ends at once.
                    game.forceStart();
                    game.setTimer(0);
                    player.sendMessage(Messages.PREFIX + " §cGame successfully started!");
                } else
                    player.sendMessage(Messages.PREFIX + " §cAt least 2 players in order for game to start!");
            } else
                player.sendMessage(Messages.PREFIX + " §cGame already has been started!");

        } catch (NumberFormatException e) {
            player.sendMessage(Messages.PREFIX + " §cMust be a number!");
        }
    }
}
