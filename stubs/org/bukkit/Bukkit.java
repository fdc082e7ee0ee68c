// Bukkit API stand-in: the live collection of online players, and the services.
package org.bukkit;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	/**
	 * Filled by the console itself, unlike Bukkit, where the server keeps the online list.
	 */
	private static final Collection<Player> onlinePlayers = new CopyOnWriteArrayList<Player>();
	private static final BukkitScheduler scheduler = new BukkitScheduler();
	private static final PluginManager pluginManager = new PluginManager();
	private static final ServicesManager servicesManager = new ServicesManager();

	public static Collection<Player> getOnlinePlayers() {
		return onlinePlayers;
	}

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static ServicesManager getServicesManager() {
		return servicesManager;
	}

}
