// Stand-in, Bukkit 1.12 API: an entity catches fire.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityCombustEvent extends EntityEvent implements Cancellable {
	/**
	 * Final here, though Bukkit's event has setDuration.
	 */
	private final int duration;
	private boolean cancel;
	public EntityCombustEvent(Entity combustee, int duration) { super(combustee); this.duration = duration; }
	public int getDuration() { return duration; }
	public boolean isCancelled() { return cancel; }
	public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
