// Stand-in, CraftBukkit 1.12: the scheduler; sync tasks run on heartbeats (ticks), async tasks on their own thread.
package org.bukkit.craftbukkit.v1_12_R1.scheduler;

import java.util.*;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.*;

public class CraftScheduler implements BukkitScheduler {
	private final List<Task> tasks = new ArrayList<>();
	private int lastId;
	private long tick;
	private class Task implements BukkitTask {
		final int id = ++lastId;
		final Plugin owner;
		final Runnable run;
		final long period;
		long next;
		Task(Plugin owner, Runnable run, long delay, long period) { this.owner = owner; this.run = run; this.period = period; next = tick + Math.max(1, delay); }
		public int getTaskId() { return id; }
		public void cancel() { cancelTask(id); }
	}
	private synchronized Task add(Plugin plugin, Runnable run, long delay, long period) {
		// This throws IllegalStateException, where CraftBukkit throws IllegalPluginAccessException
		// with the same message.
		if (!plugin.isEnabled()) throw new IllegalStateException("Plugin attempted to register task while disabled");
		Task t = new Task(plugin, run, delay, period);
		tasks.add(t);
		return t;
	}
	public BukkitTask runTask(Plugin plugin, Runnable task) { return add(plugin, task, 0, -1); }
	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return add(plugin, task, delay, -1); }
	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) { return add(plugin, task, delay, Math.max(1, period)); }
	/**
	 * This skips the enabled-plugin check that CraftBukkit applies, and it starts a new thread for
	 * each task rather than reusing pooled ones.
	 */
	public synchronized BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
		Task t = new Task(plugin, task, 0, -1);
		Thread th = new Thread(() -> run(t), "Craft Scheduler Thread - " + t.id);
		th.setDaemon(true);
		th.start();
		return t;
	}
	private void run(Task t) {
		try { t.run.run(); } catch (Throwable e) {
			System.out.println("[Server] Task #" + t.id + " for " + t.owner.getDescription().getFullName() + " generated an exception");
			e.printStackTrace(System.out);
		}
	}
	public synchronized void cancelTask(int id) { tasks.removeIf(t -> t.id == id); }
	public synchronized void cancelTasks(Plugin plugin) { tasks.removeIf(t -> t.owner == plugin); }
	public void mainThreadHeartbeat() {
		List<Task> due = new ArrayList<>();
		synchronized (this) {
			tick++;
			for (Task t : tasks) if (t.next <= tick) due.add(t);
		}
		for (Task t : due) {
			synchronized (this) {
				if (!tasks.contains(t)) continue;
				if (t.period > 0) t.next = tick + t.period; else tasks.remove(t);
			}
			run(t);
		}
	}
}
