// Stand-in, Bukkit 1.12 API: a scheduled task.
package org.bukkit.scheduler;

public interface BukkitTask {
	int getTaskId();
	void cancel();
}
