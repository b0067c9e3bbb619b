// Stand-in, Bukkit 1.12 API: a cancellable event.
package org.bukkit.event;

public interface Cancellable {
	boolean isCancelled();
	void setCancelled(boolean cancel);
}
