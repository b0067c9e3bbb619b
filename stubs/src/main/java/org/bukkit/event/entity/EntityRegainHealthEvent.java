// Stand-in, Bukkit 1.12 API: an entity regains health.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityRegainHealthEvent extends EntityEvent implements Cancellable {
	public enum RegainReason { REGEN, SATIATED, MAGIC, MAGIC_REGEN }
	private final RegainReason reason;
	private boolean cancel;
	/**
	 * The amount is dropped here, while Bukkit keeps it for getAmount and setAmount.
	 */
	public EntityRegainHealthEvent(Entity entity, double amount, RegainReason reason) { super(entity); this.reason = reason; }
	public RegainReason getRegainReason() { return reason; }
	public boolean isCancelled() { return cancel; }
	public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
