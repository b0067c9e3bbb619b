// Stand-in, Bukkit 1.12 API: loads, enables and disables plugins; registers and calls handlers by priority.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPluginLoader;

public final class SimplePluginManager implements PluginManager {
	public static final List<RegisteredListener> LISTENERS = new CopyOnWriteArrayList<>();
	private final Server server;
	private final List<Plugin> plugins = new ArrayList<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, Object> permissionDefaults = new HashMap<>();
	public SimplePluginManager(Server server) { this.server = server; }
	public Plugin loadPlugin(File file, File pluginsFolder) throws Exception {
		Plugin p = JavaPluginLoader.load(server, file, pluginsFolder);
		plugins.add(p);
		p.getDescription().getCommands().forEach((name, yml) -> {
			PluginCommand c = new PluginCommand(name, p, yml);
			commands.put(name.toLowerCase(), c);
			for (String a : c.getAliases()) commands.putIfAbsent(a.toLowerCase(), c);
		});
		p.getDescription().getPermissions().forEach((node, yml) -> permissionDefaults.put(node, yml == null ? "op" : yml.getOrDefault("default", "op")));
		return p;
	}
	public Plugin getPlugin(String name) {
		for (Plugin p : plugins) if (p.getName().equalsIgnoreCase(name)) return p;
		return null;
	}
	public PluginCommand getCommand(String label) { return commands.get(label.toLowerCase()); }
	public boolean isDefaultPermission(String node) {
		Object d = permissionDefaults.get(node);
		return Boolean.TRUE.equals(d) || "true".equals(d) || "not op".equals(d);
	}
	public void registerEvents(Listener listener, Plugin plugin) {
		Set<Method> methods = new HashSet<>(Arrays.asList(listener.getClass().getMethods()));
		methods.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
		// Annotated methods with a wrong signature are skipped silently here, where Bukkit logs an
		// error for each.
		for (Method m : methods)
			if (m.isAnnotationPresent(EventHandler.class) && !m.isBridge() && m.getParameterCount() == 1 && Event.class.isAssignableFrom(m.getParameterTypes()[0]))
				LISTENERS.add(new RegisteredListener(listener, plugin, m));
	}
	/**
	 * Unlike Bukkit, this makes no thread check, so a synchronous event fired off the main thread
	 * still runs.
	 */
	public void callEvent(Event event) {
		List<RegisteredListener> list = new ArrayList<>();
		for (RegisteredListener r : LISTENERS) if (r.handles(event)) list.add(r);
		list.sort(Comparator.comparing(RegisteredListener::getPriority));
		for (RegisteredListener r : list) r.callEvent(event);
	}
	public void enablePlugin(Plugin plugin) { JavaPluginLoader.enable(plugin); }
	public void disablePlugin(Plugin plugin) { JavaPluginLoader.disable(plugin); }
	public void disablePlugins() { for (Plugin p : plugins) disablePlugin(p); }
}
