/*
 * Admin subcommand that starts setup of a new arena from an id and a minimum player count. It
 * refuses an id already in the game database. It replaces the player's current setup and saves the
 * minimum.
 */
package ro.Syrilor.TheLab.CommandsHandler;

import org.bukkit.entity.Player;

import ro.Syrilor.TheLab.Configuration.Configuration;
import ro.Syrilor.TheLab.Handler.GameSetup;
import ro.Syrilor.TheLab.Main;
import ro.Syrilor.TheLab.Messages;

public class CommandCreate implements Command {

    private Main main;

    public CommandCreate(Main main) {
        this.main = main;
    }

    @Override
    public String getCommand() {
        return "create";
    }

    @Override
    public String[] getArguments() {
        return new String[] { "<id>", "<min>" };
    }

    @Override
    public boolean hasPermission(Player player) {
        return player.hasPermission("tl.admin");
    }

    @Override
    public void executeCommand(Player player, String[] args) {
        try {
            // Both numbers are parsed before anything is written, so input such as "create 3 abc"
            // changes nothing and only sends NOT_A_NUMBER.
            int id = Integer.parseInt(args[1]);
            int min = Integer.parseInt(args[2]);
            Configuration database = main.getGameDatabase();
            if (database.getString("Game." + id) != null)
                player.sendMessage(Messages.PREFIX + " " + Messages.SETUP_ID_USED);
            else {
                // put returns the setup the player had before. That setup's villager is removed so
                // it does not stay in the world.
                GameSetup old = main.getSetups().put(player, new GameSetup(id));
                if (old != null && old.getVillager() != null)
                    old.getVillager().remove();
                // The experiment choice is cleared so it cannot still point at the previous arena.
                main.getMicroSetups().remove(player);
                // Writing Min creates the Game.<id> section, so a second create with the same id
                // is refused by the check above.
                database.set("Game." + id + ".Min", min);
                database.save();
                player.sendMessage(Messages.PREFIX + " " + Messages.SETUP_CREATED.toString().replace("%id%", String.valueOf(id)));
            }
        } catch (NumberFormatException e) {
            player.sendMessage(Messages.PREFIX + " " + Messages.NOT_A_NUMBER);
        }
    }
}
