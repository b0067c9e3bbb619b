/*
 * Contract for a subcommand: its name, the argument hints shown by help, a permission check and
 * the action to run.
 */
package ro.Syrilor.TheLab.CommandsHandler;

import org.bukkit.entity.Player;

public interface Command {

    String getCommand();

    String[] getArguments();

    boolean hasPermission(Player player);

    void executeCommand(Player player, String[] args);
}
