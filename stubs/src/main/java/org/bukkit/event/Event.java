// Stand-in, Bukkit 1.12 API: an event.
package org.bukkit.event;

public abstract class Event {
	/**
	 * One list is shared by every event type here, unlike Bukkit, which gives each event class its
	 * own list.
	 */
	private static final HandlerList HANDLERS = new HandlerList();
	public HandlerList getHandlers() { return HANDLERS; }
	public String getEventName() { return getClass().getSimpleName(); }
}
