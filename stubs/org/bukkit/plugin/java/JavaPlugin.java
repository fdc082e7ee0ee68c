// Bukkit API stand-in: a plug-in with its config.yml in its data folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	/** Set by the server that loads the plug-in */
	public File dataFolder;
	private FileConfiguration config;

	public FileConfiguration getConfig() {
		if (config == null) {
			try {
				// Unlike Bukkit, this sets no defaults from the jar's config.yml: keys missing
				// from the file give null, 0 or false.
				config = new FileConfiguration(new String(Files.readAllBytes(configFile().toPath()), StandardCharsets.UTF_8));
			} catch (IOException e) {
				config = new FileConfiguration("");
			}
		}
		return config;
	}

	public void saveDefaultConfig() {
		if (configFile().exists())
			return;
		dataFolder.mkdirs();
		try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
			Files.copy(in, configFile().toPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void saveConfig() {
		try {
			Files.write(configFile().toPath(), getConfig().saveToString().getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private File configFile() {
		return new File(dataFolder, "config.yml");
	}

}
