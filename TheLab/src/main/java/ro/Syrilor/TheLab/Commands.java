/*
 * Routes the plugin's subcommands to a fixed list of handler objects that is built once, when the
 * executor is made. The constructor fills the list with one handler per subcommand. The help
 * handler comes last and is given the same list. On each call, onCommand compares the first
 * argument, ignoring case, with each handler's name in list order. It then checks that the total
 * argument count equals the handler's declared arguments plus one, and checks permission before
 * running the handler. Only players can run subcommands; console senders and calls with no
 * arguments get a fixed reply.
 */
package ro.Syrilor.TheLab;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ro.Syrilor.TheLab.CommandsHandler.Command;
import ro.Syrilor.TheLab.CommandsHandler.CommandAddStats;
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
import ro.Syrilor.TheLab.CommandsHandler.CommandQuickJoin;
import ro.Syrilor.TheLab.CommandsHandler.CommandReload;
import ro.Syrilor.TheLab.CommandsHandler.CommandSetdoor;
import ro.Syrilor.TheLab.CommandsHandler.CommandSetlobby;
import ro.Syrilor.TheLab.CommandsHandler.CommandSkip;
import ro.Syrilor.TheLab.CommandsHandler.CommandStart;
import ro.Syrilor.TheLab.CommandsHandler.CommandStop;
import ro.Syrilor.TheLab.CommandsHandler.CommandsetSelection;

public class Commands implements CommandExecutor {
	/**
	 * List order decides dispatch: the first handler whose name matches wins, so a later handler
	 * with the same name could never be reached.
	 */
	private List<Command> commands = new ArrayList<>();
	
	public Commands(Main plugin) {
		commands.add(new CommandQuickJoin(plugin));
		commands.add(new CommandJoin(plugin));
		commands.add(new CommandLeave(plugin));
		commands.add(new CommandReload(plugin));
		commands.add(new CommandDelete(plugin));
		commands.add(new CommandStart(plugin));
		commands.add(new CommandStop(plugin));
		commands.add(new CommandSkip(plugin));
		commands.add(new CommandCreate(plugin));
		commands.add(new CommandSetlobby(plugin));
		commands.add(new CommandAddlobby(plugin));
		commands.add(new CommandSetdoor(plugin));
		commands.add(new CommandAdditem(plugin));
		commands.add(new CommandAddpath(plugin));
		commands.add(new CommandAddStats(plugin));
		commands.add(new CommandAddendlobby(plugin));
		commands.add(new CommandAddendvillager(plugin));
		commands.add(new CommandAddexperiment(plugin));
		commands.add(new CommandAddspawn(plugin));
		commands.add(new CommandAddsecondspawn(plugin));
		commands.add(new CommandAddthirdspawn(plugin));
		commands.add(new CommandsetSelection(plugin));
		commands.add(new CommandDelexperiment(plugin));
		// CommandHelp gets the same list object this executor dispatches from, so at this point
		// the list already holds every other handler.
		commands.add(new CommandHelp(commands));
	}
	
	/**
	 * Returns true only when a usage reply was sent or a handler ran; every other path returns
	 * false, and Bukkit treats false as a failed command.
	 */
	public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String label, String[] args) {
		if(args.length != 0) {
			if(sender instanceof Player) {
				Player player = (Player) sender;
				for(Command command : commands) {
					// The args.length >= 1 test always passes here, because the outer check
					// already rules out an empty array.
					if(args.length >= 1 && args[0].equalsIgnoreCase(command.getCommand())) {
						// The count includes the subcommand word itself. A handler declaring two
						// arguments needs exactly three words, such as "/tl name a b"; "/tl name
						// a" gets a usage line built from the declared argument names.
						if(args.length != command.getArguments().length + 1) {
							String arguments = "";
							for(String arg : command.getArguments())
								arguments = arguments + " " + arg;
							player.sendMessage(Messages.PREFIX + " §7Invalid arguments! Use §a/tl " + command.getCommand() + arguments);
							return true;
						}
						if(command.hasPermission(player)) {
							command.executeCommand(player, args);
							return true;
						}
						// A matching name without permission ends the search and falls through to
						// the unknown-command reply, so a missing permission looks the same as an
						// unknown subcommand.
						break;
					}
				}
				sender.sendMessage(Messages.PREFIX + " §7Unknown command! Type §c/tl help§7 for help.");
				return false;
			}else{
				sender.sendMessage(Messages.PREFIX + " §cYou can't use commands from console!");
				return false;
			}
		}else{
			sender.sendMessage(Messages.PREFIX + " §7Plugin made by §aLabcoat§7.");
			sender.sendMessage(Messages.PREFIX + " §7Type §c/tl help§7 for help.");
			return false;
		}
	}
}
