// Bukkit API stand-in: one provider for each service class.
package org.bukkit.plugin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServicesManager {

	private final Map<Class<?>, Object> providers = new ConcurrentHashMap<Class<?>, Object>();

	public <T> void register(Class<T> service, T provider) {
		providers.put(service, provider);
	}

	public <T> T load(Class<T> service) {
		return service.cast(providers.get(service));
	}

}
