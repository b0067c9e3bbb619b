/*
 * Admin subcommand that deletes an arena by id. If a game with that id is loaded, it is stopped
 * and removed from the manager first. Then the arena's whole section is erased from the game
 * database.
 */
package ro.Syrilor.TheLab.CommandsHandler;

import org.bukkit.entity.Player;

import ro.Syrilor.TheLab.Configuration.Configuration;
import ro.Syrilor.TheLab.Handler.Game;
import ro.Syrilor.TheLab.Main;
import ro.Syrilor.TheLab.Messages;

public class CommandDelete implements Command {

    private Main main;

    public CommandDelete(Main main) {
        this.main = main;
    }

    @Override
    public String getCommand() {
        return "delete";
    }

    @Override
    public String[] getArguments() {
        return new String[] { "<id>" };
    }

    @Override
    public boolean hasPermission(Player player) {
        return player.hasPermission("tl.admin");
    }

    @Override
    public void executeCommand(Player player, String[] args) {
        try {
            int id = Integer.parseInt(args[1]);
            Game game = main.getManager().getGame(id);
            Configuration database = main.getGameDatabase();
            // An arena that is in database.yml but failed to load can be deleted too.
            if (game == null && database.getString("Game." + id) == null)
                player.sendMessage(Messages.PREFIX + " " + Messages.GAME_NOT_FOUND);
            else {
                if (game != null) {
                    // The game is stopped before it is removed, so it is still registered with the
                    // manager while it shuts down.
                    main.getManager().stopGame(game, false);
                    main.getManager().removeGame(game);
                }
                // Setting a path to null removes the whole section in a Bukkit configuration. For
                // id 3 this erases Game.3 with all its lobbies, spawns and experiments.
                database.set("Game." + id, null);
                database.save();
                player.sendMessage(Messages.PREFIX + " " + Messages.GAME_DELETED.toString().replace("%id%", String.valueOf(id)));
            }
        } catch (NumberFormatException e) {
            player.sendMessage(Messages.PREFIX + " " + Messages.NOT_A_NUMBER);
        }
    }
}
