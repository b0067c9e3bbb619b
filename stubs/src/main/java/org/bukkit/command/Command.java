// Stand-in, Bukkit 1.12 API: a command.
package org.bukkit.command;

public abstract class Command {
	private final String name;
	protected Command(String name) { this.name = name; }
	public String getName() { return name; }
	public abstract boolean execute(CommandSender sender, String label, String[] args);
}
