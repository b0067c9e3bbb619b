/*
 * Lets a player with tl.join join a game by numeric id, but only if they also hold the permission
 * for that specific id.
 */
package ro.Syrilor.TheLab.CommandsHandler;

import org.bukkit.entity.Player;

import ro.Syrilor.TheLab.Main;
import ro.Syrilor.TheLab.Messages;

public class CommandJoin implements Command {

    private Main main;

    public CommandJoin(Main main) {
        this.main = main;
    }

    @Override
    public String getCommand() {
        return "join";
    }

    @Override
    public String[] getArguments() {
        return new String[] { "<id>" };
    }

    @Override
    public boolean hasPermission(Player player) {
        return player.hasPermission("tl.join");
    }

    @Override
    public void executeCommand(Player player, String[] args) {
        try {
            // The permission node uses the raw argument, so "join 3" needs tl.join.3. The argument
            // is parsed only after that check passes, so a non-numeric id is usually refused with
            // a permission message rather than a number error.
            if (player.hasPermission("tl.join." + args[1]))
                main.getManager().addPlayer(main.getManager().getGame(Integer.parseInt(args[1])), player);
            else
                player.sendMessage(Messages.PREFIX + " " + Messages.GAME_NO_PERMISSION);

        } catch (NumberFormatException e) {
            player.sendMessage(Messages.PREFIX + "§c Must be a number!");
        }
    }

}
