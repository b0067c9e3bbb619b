// Stand-in, Bukkit 1.12 API: a runnable that schedules and cancels itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Only delayed and repeating scheduling are offered, while Bukkit also has runTask and
 * asynchronous variants.
 */
public abstract class BukkitRunnable implements Runnable {
	private BukkitTask task;
	public synchronized void cancel() { Bukkit.getScheduler().cancelTask(getTaskId()); }
	public synchronized BukkitTask runTaskLater(Plugin plugin, long delay) { check(); return task = Bukkit.getScheduler().runTaskLater(plugin, this, delay); }
	public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) { check(); return task = Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period); }
	public synchronized int getTaskId() {
		if (task == null) throw new IllegalStateException("Not scheduled yet");
		return task.getTaskId();
	}
	private void check() { if (task != null) throw new IllegalStateException("Already scheduled as " + task.getTaskId()); }
}
