// Stand-in, Bukkit 1.12 API: makes a plugin from its jar or classes directory, enables and disables it.
package org.bukkit.plugin.java;

import java.io.*;
import java.net.*;
import org.bukkit.Server;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.*;

public final class JavaPluginLoader {
	public static Plugin load(Server server, File file, File pluginsFolder) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {file.getAbsoluteFile().toURI().toURL()}, JavaPluginLoader.class.getClassLoader());
		PluginDescriptionFile d;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) { d = new PluginDescriptionFile(in); }
		// A main class that is not a JavaPlugin gives ClassCastException here, not Bukkit's
		// InvalidPluginException.
		JavaPlugin p = (JavaPlugin) Class.forName(d.getMain(), true, loader).getDeclaredConstructor().newInstance();
		p.init(server, d, new File(pluginsFolder, d.getName()), loader);
		return p;
	}
	public static void enable(Plugin p) {
		if (!p.isEnabled()) set(p, true);
	}
	public static void disable(Plugin p) {
		if (!p.isEnabled()) return;
		set(p, false);
		p.getServer().getScheduler().cancelTasks(p);
		HandlerList.unregisterAll(p);
	}
	/**
	 * Unlike Bukkit's loader, this calls no PluginEnableEvent or PluginDisableEvent.
	 */
	private static void set(Plugin p, boolean on) {
		String what = (on ? "nabl" : "isabl") + "ing " + p.getDescription().getFullName();
		System.out.println("[Server] " + (on ? "E" : "D") + what);
		try {
			((JavaPlugin) p).setEnabled(on);
		} catch (Throwable t) {
			System.out.println("[Server] Error occurred while " + (on ? "e" : "d") + what);
			t.printStackTrace(System.out);
		}
	}
}
