// Stand-in for the host's part: a server console that loads the plug-in as a server does, then
// reads commands on standard input that bring players online and fire their events. Its
// MemoryEconomy plays the economy plug-in behind Vault.
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Console {

	public static final MemoryEconomy economy = new MemoryEconomy();
	private static JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		start(new File("plugins"));
		System.out.println("Commands: money, join, quit, event, kill, stop (see README.md)");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop"))
			command(line);
		stop();
		System.exit(0);
	}

	/** Creates the main class that plugin.yml names, registers the economy and enables the plug-in */
	public static void start(File pluginsFolder) throws Exception {
		Map<?, ?> description = new Yaml().load(Console.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.dataFolder = new File(pluginsFolder, (String) description.get("name"));
		Bukkit.getServicesManager().register(Economy.class, economy);
		System.out.println("Enabling " + description.get("name") + " " + description.get("version"));
		plugin.onEnable();
	}

	/** Waits for the plug-in's async tasks, disables it and takes every player offline */
	public static void stop() throws Exception {
		Bukkit.getScheduler().finishTasks();
		Bukkit.getPluginManager().disablePlugin(plugin);
		Bukkit.getOnlinePlayers().clear();
	}

	public static void command(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			switch (words[0]) {
			case "money":
				economy.balances.put(words[1], Double.valueOf(words[2]));
				break;
			case "join":
				Player joining = new Player(words[1]);
				Bukkit.getOnlinePlayers().add(joining);
				fire(new PlayerJoinEvent(), joining);
				break;
			case "quit":
				Player quitting = online(words[1]);
				fire(new PlayerQuitEvent(), quitting);
				Bukkit.getOnlinePlayers().remove(quitting);
				break;
			case "event":
				Class<?> type = Class.forName("org.bukkit.event.player." + words[1]);
				fire((PlayerEvent) type.getDeclaredConstructor().newInstance(), online(words[2]));
				break;
			case "kill":
				Player victim = online(words[1]);
				victim.killer = words.length > 2 ? online(words[2]) : null;
				fire(new PlayerDeathEvent(), victim);
				break;
			default:
				System.out.println("Unknown command: " + line);
			}
		} catch (Exception e) {
			System.out.println("Cannot run \"" + line + "\": " + e);
		}
	}

	private static Player online(String name) {
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (player.getName().equals(name))
				return player;
		}
		throw new IllegalArgumentException(name + " is not online");
	}

	/** Balances held in memory by player name */
	public static class MemoryEconomy implements Economy {

		public final Map<String, Double> balances = new ConcurrentHashMap<String, Double>();

		@Override
		public String getName() {
			return "MemoryEconomy";
		}

		@Override
		public double getBalance(String playerName) {
			return balances.getOrDefault(playerName, 0.0);
		}

	}

	private static void fire(PlayerEvent event, Player player) {
		event.player = player;
		Bukkit.getPluginManager().callEvent(event);
	}

}
