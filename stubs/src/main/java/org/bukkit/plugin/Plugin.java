// Stand-in, Bukkit 1.12 API: a plugin.
package org.bukkit.plugin;

import java.io.*;
import org.bukkit.Server;

public interface Plugin {
	String getName();
	PluginDescriptionFile getDescription();
	File getDataFolder();
	InputStream getResource(String filename);
	Server getServer();
	boolean isEnabled();
	void onEnable();
	void onDisable();
}
