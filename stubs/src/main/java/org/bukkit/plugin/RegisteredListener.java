// Stand-in, Bukkit 1.12 API: one registered @EventHandler method.
package org.bukkit.plugin;

import java.lang.reflect.*;
import org.bukkit.event.*;

public class RegisteredListener {
	private final Listener listener;
	private final Plugin plugin;
	private final Method method;
	private final EventHandler handler;
	public RegisteredListener(Listener listener, Plugin plugin, Method method) {
		this.listener = listener; this.plugin = plugin; this.method = method;
		handler = method.getAnnotation(EventHandler.class);
		method.setAccessible(true);
	}
	public Listener getListener() { return listener; }
	public Plugin getPlugin() { return plugin; }
	public EventPriority getPriority() { return handler.priority(); }
	public boolean handles(Event event) { return method.getParameterTypes()[0].isInstance(event); }
	/**
	 * Handler exceptions are printed and swallowed here, whereas Bukkit's
	 * RegisteredListener.callEvent throws EventException and leaves the logging to the plugin
	 * manager.
	 */
	public void callEvent(Event event) {
		if (handler.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) return;
		try {
			method.invoke(listener, event);
		} catch (InvocationTargetException | IllegalAccessException e) {
			System.out.println("[Server] Could not pass event " + event.getEventName() + " to " + plugin.getDescription().getFullName());
			(e instanceof InvocationTargetException ? e.getCause() : e).printStackTrace(System.out);
		}
	}
}
