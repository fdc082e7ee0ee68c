/*
 * Plug-in entry point: enabling loads the configuration, looks up the Vault economy, then creates
 * the table, registers the listeners and optionally starts a repeating update timer; disabling can
 * run one last blocking update.
 */
package mr.wruczek.moneysql;

import mr.wruczek.moneysql.api.CausedBy;
import mr.wruczek.moneysql.data.MySQLManager;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class MoneySQL extends JavaPlugin {

	public static MoneySQL instance;
	public static Economy econ;

	@Override
	public void onEnable() {
		instance = this;
		ConfigManager.load();

		econ = Bukkit.getServicesManager().load(Economy.class);
		// Returning here skips the table, listeners and timer; econ stays null, which makes
		// onDisable skip its update too.
		if (econ == null) {
			Methods.logWarning("No economy plugin found through Vault, nothing will be updated");
			return;
		}

		try {
			MySQLManager.createTable();
		} catch (Exception e) {
			Methods.logWarning("Could not create the table: " + e.getMessage());
		}

		Bukkit.getPluginManager().registerEvents(new Listeners(), this);

		if (ConfigManager.update_scheduler_use) {
			// The scheduler counts in ticks, 20 a second
			long period = ConfigManager.update_scheduler_time * 20L;
			// Delay equals period, so a Time of 1 first updates after 20 ticks, not at once.
			Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {

				@Override
				public void run() {
					Methods.update(null, CausedBy.SCHEDULER);
				}

			}, period, period);
		}
	}

	@Override
	public void onDisable() {
		// Async tasks would not run once the plug-in is disabled, so this update blocks.
		if (econ != null && ConfigManager.update_on_disable)
			Methods.updateNotAsynchronously(CausedBy.PLUGIN_DISABLE);
	}

}
