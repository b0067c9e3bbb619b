// Stand-in, Bukkit 1.12 API: handler lists; one static registry (SimplePluginManager.LISTENERS) holds every handler.
package org.bukkit.event;

import org.bukkit.plugin.*;

public class HandlerList {
	public static void unregisterAll(Listener listener) { SimplePluginManager.LISTENERS.removeIf(r -> r.getListener() == listener); }
	public static void unregisterAll(Plugin plugin) { SimplePluginManager.LISTENERS.removeIf(r -> r.getPlugin() == plugin); }
}
