package ro.Syrilor.TheLab;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ro.Syrilor.TheLab.CommandsHandler.Command;
import ro.Syrilor.TheLab.CommandsHandler.CommandAddendlobby;
import ro.Syrilor.TheLab.CommandsHandler.CommandAddendvillager;
import ro.Syrilor.TheLab.CommandsHandler.CommandAddexperiment;
import ro.Syrilor.TheLab.CommandsHandler.CommandAdditem;
import ro.Syrilor.TheLab.CommandsHandler.CommandAddlobby;
import ro.Syrilor.TheLab.CommandsHandler.CommandAddpath;
import ro.Syrilor.TheLab.CommandsHandler.CommandAddsecondspawn;
import ro.Syrilor.TheLab.CommandsHandler.CommandAddspawn;
import ro.Syrilor.TheLab.CommandsHandler.CommandAddthirdspawn;
import ro.Syrilor.TheLab.CommandsHandler.CommandCreate;
import ro.Syrilor.TheLab.CommandsHandler.CommandDelete;
import ro.Syrilor.TheLab.CommandsHandler.CommandDelexperiment;
import ro.Syrilor.TheLab.CommandsHandler.CommandHelp;
import ro.Syrilor.TheLab.CommandsHandler.CommandJoin;
import ro.Syrilor.TheLab.CommandsHandler.CommandLeave;
import ro.Syrilor.TheLab.CommandsHandler.CommandReload;
import ro.Syrilor.TheLab.CommandsHandler.CommandSetdoor;
import ro.Syrilor.TheLab.CommandsHandler.CommandSetlobby;
import ro.Syrilor.TheLab.CommandsHandler.CommandSkip;
import ro.Syrilor.TheLab.CommandsHandler.CommandStart;
import ro.Syrilor.TheLab.CommandsHandler.CommandStop;
import ro.Syrilor.TheLab.CommandsHandler.CommandsetSelection;

public class Commands implements CommandExecutor {

    private List<Command> commands = new ArrayList<Command>();

    public Commands(Main plugin) {
        // participants
        commands.add(new CommandJoin(plugin));
        commands.add(new CommandLeave(plugin));

        // commands = arenas
        commands.add(new CommandReload(plugin));
        commands.add(new CommandDelete(plugin));

        // commands = game
        commands.add(new CommandStart(plugin));
        commands.add(new CommandStop(plugin));
        commands.add(new CommandSkip(plugin));

        // commands = setup
        commands.add(new CommandCreate(plugin));
        commands.add(new CommandSetlobby(plugin));
        commands.add(new CommandAddlobby(plugin));
        commands.add(new CommandSetdoor(plugin));
        commands.add(new CommandAdditem(plugin));
        commands.add(new CommandAddpath(plugin));
        commands.add(new CommandAddendlobby(plugin));
        commands.add(new CommandAddendvillager(plugin));
        commands.add(new CommandAddexperiment(plugin));
        commands.add(new CommandAddspawn(plugin));
        commands.add(new CommandAddsecondspawn(plugin));
        commands.add(new CommandAddthirdspawn(plugin));
        commands.add(new CommandsetSelection(plugin));
        commands.add(new CommandDelexperiment(plugin));

        // commands = other
        commands.add(new CommandHelp(commands));
    }

    @Override
    public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String label, String[] args) {
        if (args.length == 0) {
            sender.sendMessage(Messages.PREFIX + " §7Plugin made by §aExampleDev§7.");
            sender.sendMessage(Messages.PREFIX + " §7Type §c/tl help§7 for help.");
            // In Bukkit, returning false also makes the server show the command's usage text.
            return false;
        }
        // Console is rejected only after the empty-args check, so it still gets the info lines.
        if (!(sender instanceof Player)) {
            sender.sendMessage(Messages.PREFIX + " §cYou can't use commands from console!");
            return false;
        }

        Player player = (Player) sender;
        // Names are matched ignoring case, and the first match in registration order handles the
        // command.
        for (Command subcommand : commands) {
            if (args.length >= 1 && args[0].equalsIgnoreCase(subcommand.getCommand())) {
                // args[0] is the subcommand name, so the count must be exactly one more than its
                // argument list: a subcommand with two arguments needs args.length 3. This is
                // checked before permission, so anyone can see the usage line.
                if (args.length != subcommand.getArguments().length + 1) {
                    String args2 = "";
                    for (String s : subcommand.getArguments()) {
                        // Each argument name gets a leading space, so {"name", "id"} becomes "
                        // name id" after the subcommand.
                        args2 = args2 + " " + s;
                    }
                    player.sendMessage(Messages.PREFIX + " §7Invalid arguments! Use §a/tl " + subcommand.getCommand() + args2);
                    return true;
                } else {
                    if (!subcommand.hasPermission(player)) {
                        // A sender who lacks the permission leaves the loop and gets the same
                        // "Unknown command" reply as a mistyped name, not a permission message.
                        break;
                    }
                    subcommand.executeCommand(player, args);
                    return true;
                }
            }
        }
        sender.sendMessage(Messages.PREFIX + " §7Unknown command! Type §c/tl help§7 for help.");
        return false;
    }

}
