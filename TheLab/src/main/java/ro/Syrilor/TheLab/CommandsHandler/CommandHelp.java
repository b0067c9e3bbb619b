/*
 * Lists, for the calling player, every command in the given list that the player has permission
 * for, with its argument hints.
 */
package ro.Syrilor.TheLab.CommandsHandler;

import java.util.List;

import org.bukkit.entity.Player;

import ro.Syrilor.TheLab.Messages;

public class CommandHelp implements Command {

    private List<Command> commands;

    public CommandHelp(List<Command> commands) {
        this.commands = commands;
    }

    @Override
    public String getCommand() {
        return "help";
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
        // Commands the player may not use are left out, so each player sees only the lines they
        // can run.
        for (Command command : commands)
            if (command.hasPermission(player)) {
                String arguments = "";
                // Each hint gets a leading space. For example {"<id>", "<min>"} becomes " <id>
                // <min>", and an empty array gives "".
                for (String arg : command.getArguments())
                    arguments = arguments + " " + arg;
                player.sendMessage(Messages.PREFIX + " " + Messages.HELP_COMMAND.toString().replace("%command%", command.getCommand()).replace("%arguments%", arguments));
            }
    }
}
