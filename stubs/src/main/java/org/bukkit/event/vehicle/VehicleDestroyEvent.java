// Stand-in, Bukkit 1.12 API: a vehicle is destroyed.
package org.bukkit.event.vehicle;

import org.bukkit.entity.*;
import org.bukkit.event.Cancellable;

public class VehicleDestroyEvent extends VehicleEvent implements Cancellable {
	private final Entity attacker;
	private boolean cancel;
	public VehicleDestroyEvent(Vehicle vehicle, Entity attacker) { super(vehicle); this.attacker = attacker; }
	public Entity getAttacker() { return attacker; }
	public boolean isCancelled() { return cancel; }
	public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
