/*
 * Admin subcommand that spawns a villager at the player's position for the arena being set up and
 * saves that position as the arena's single Villager location.
 */
package ro.Syrilor.TheLab.CommandsHandler;

import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;

import ro.Syrilor.TheLab.Handler.GameSetup;
import ro.Syrilor.TheLab.Main;

public class CommandAddendvillager implements Command {

    private Main main;

    public CommandAddendvillager(Main main) {
        this.main = main;
    }

    @Override
    public String getCommand() {
        return "addendvillager";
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
        if (setup != null) {
            // Only one villager is kept per setup: the earlier one is removed before it is
            // replaced, so running the command again does not leave extra villagers.
            if (setup.getVillager() != null)
                setup.getVillager().remove();
            Villager villager = player.getWorld().spawn(player.getLocation(), Villager.class);
            main.getVersion().clearGoals(villager);
            setup.setVillager(villager);
            // set, rather than add, is used, so the new location overwrites the earlier one.
            GameSetup.set(main, player, setup.getNode() + ".Villager", player.getLocation());
        }
    }
}
