// Stand-in, Bukkit 1.12 API: a plugin.yml command (aliases, usage, permission), run by its executor.
package org.bukkit.command;

import java.util.*;
import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
	private final Plugin owner;
	private final Map<String, Object> yml;
	private CommandExecutor executor;
	public PluginCommand(String name, Plugin owner, Map<String, Object> yml) { super(name); this.owner = owner; this.yml = yml == null ? new HashMap<>() : yml; }
	public Plugin getPlugin() { return owner; }
	public void setExecutor(CommandExecutor executor) { this.executor = executor; }
	public List<String> getAliases() {
		Object a = yml.get("aliases");
		return a instanceof List ? (List<String>) a : a == null ? new ArrayList<>() : Arrays.asList(a.toString());
	}
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (!owner.isEnabled()) throw new IllegalStateException("Cannot execute command '" + label + "' in plugin " + owner.getName() + " - plugin is disabled.");
		Object perm = yml.get("permission");
		if (perm != null && !sender.hasPermission(perm.toString())) {
			sender.sendMessage(String.valueOf(yml.getOrDefault("permission-message", "§cI'm sorry, but you do not have permission to perform this command. Please contact the server administrators if you believe that this is in error.")));
			return true;
		}
		// With no executor set, this fails, while Bukkit falls back to the owning plugin;
		// exceptions from the executor also pass up as they are, not wrapped in a
		// CommandException.
		boolean ok = executor != null && executor.onCommand(sender, this, label, args);
		String usage = String.valueOf(yml.getOrDefault("usage", ""));
		if (!ok && usage.length() > 0) for (String line : usage.replace("<command>", label).split("\n")) sender.sendMessage(line);
		return ok;
	}
}
