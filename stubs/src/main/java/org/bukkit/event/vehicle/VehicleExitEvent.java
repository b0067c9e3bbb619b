// Stand-in, Bukkit 1.12 API: an entity leaves a vehicle.
package org.bukkit.event.vehicle;

import org.bukkit.entity.*;
import org.bukkit.event.Cancellable;

public class VehicleExitEvent extends VehicleEvent implements Cancellable {
	private boolean cancel;
	/**
	 * The exited entity is dropped here, while Bukkit keeps it for getExited.
	 */
	public VehicleExitEvent(Vehicle vehicle, LivingEntity exited) { super(vehicle); }
	public boolean isCancelled() { return cancel; }
	public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
