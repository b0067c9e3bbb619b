// Stand-in, Bukkit 1.12 API: plugins and events.
package org.bukkit.plugin;

import org.bukkit.event.*;

public interface PluginManager {
	Plugin getPlugin(String name);
	void registerEvents(Listener listener, Plugin plugin);
	void callEvent(Event event);
	void enablePlugin(Plugin plugin);
	void disablePlugin(Plugin plugin);
}
