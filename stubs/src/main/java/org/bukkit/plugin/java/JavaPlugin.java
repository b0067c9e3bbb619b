// Stand-in, Bukkit 1.12 API: the base of a plugin's main class.
package org.bukkit.plugin.java;

import java.io.*;
import java.net.*;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.*;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private URLClassLoader loader;
	private boolean enabled;
	private Logger logger;
	final void init(Server server, PluginDescriptionFile description, File dataFolder, URLClassLoader loader) {
		this.server = server; this.description = description; this.dataFolder = dataFolder; this.loader = loader;
		// This is a plain java.util.logging logger named after the plugin, whereas Bukkit's
		// PluginLogger also prefixes each message with the plugin name.
		logger = Logger.getLogger(description.getName());
	}
	public void onEnable() {}
	public void onDisable() {}
	public final String getName() { return description.getName(); }
	public final Server getServer() { return server; }
	public final PluginDescriptionFile getDescription() { return description; }
	public final File getDataFolder() { return dataFolder; }
	public final Logger getLogger() { return logger; }
	public final boolean isEnabled() { return enabled; }
	public PluginCommand getCommand(String name) {
		PluginCommand c = server.getPluginCommand(name);
		return c != null && c.getPlugin() == this ? c : null;
	}
	public InputStream getResource(String filename) {
		try {
			URLConnection c = loader.findResource(filename).openConnection();
			c.setUseCaches(false);
			return c.getInputStream();
		} catch (IOException | NullPointerException e) { return null; }
	}
	protected final void setEnabled(boolean enabled) {
		if (this.enabled == enabled) return;
		this.enabled = enabled;
		if (enabled) onEnable(); else onDisable();
	}
}
