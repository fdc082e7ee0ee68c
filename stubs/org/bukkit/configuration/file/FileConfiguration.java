// Bukkit API stand-in: a YAML configuration read with dotted paths.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final Map<?, ?> root;

	public FileConfiguration(String yaml) {
		Object loaded = new Yaml().load(yaml);
		root = loaded instanceof Map ? (Map<?, ?>) loaded : new LinkedHashMap<Object, Object>();
	}

	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\."))
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		return value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		// Every item becomes text here, nulls and nested maps too, unlike Bukkit, which keeps only
		// strings and primitive wrappers.
		if (value instanceof List)
			for (Object item : (List<?>) value)
				list.add(String.valueOf(item));
		return list;
	}

	public String saveToString() {
		return new Yaml().dump(root);
	}

}
