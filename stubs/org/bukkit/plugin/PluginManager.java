// Bukkit API stand-in: disables plug-ins, and calls event handlers on the calling thread.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

	/** Each entry: plug-in, listener, handler method */
	private final List<Object[]> handlers = new CopyOnWriteArrayList<Object[]>();

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				method.setAccessible(true);
				handlers.add(new Object[] { plugin, listener, method });
			}
		}
	}

	public void callEvent(Event event) {
		for (Object[] handler : handlers) {
			Method method = (Method) handler[2];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[1], event);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/** Stops the plug-in's timers, disables it, then drops its handlers */
	public void disablePlugin(Plugin plugin) {
		Bukkit.getScheduler().cancelTasks(plugin);
		plugin.onDisable();
		for (Object[] handler : handlers) {
			if (handler[0] == plugin)
				handlers.remove(handler);
		}
	}

}
