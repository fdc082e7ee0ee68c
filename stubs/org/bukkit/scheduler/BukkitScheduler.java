// Bukkit API stand-in: async tasks run in order on one worker thread, timers on
// another; a tick is 50 ms.
package org.bukkit.scheduler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final ExecutorService async = Executors.newSingleThreadExecutor();
	private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
	private final List<Future<?>> timers = new CopyOnWriteArrayList<Future<?>>();

	public void runTaskAsynchronously(Plugin plugin, Runnable task) {
		async.execute(task);
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		timers.add(timer.scheduleAtFixedRate(task, delay * 50, period * 50, TimeUnit.MILLISECONDS));
		return timers.size();
	}

	public void cancelTasks(Plugin plugin) {
		for (Future<?> task : timers)
			task.cancel(false);
		timers.clear();
	}

	/** Waits until every async task queued so far has run */
	public void finishTasks() throws Exception {
		async.submit(new Runnable() {

			@Override
			public void run() {
			}

		}).get();
	}

}
