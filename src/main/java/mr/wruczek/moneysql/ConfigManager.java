/*
 * Loads the MySQL connection details and the update triggers from config.yml into static fields,
 * which other code reads only after load() has run.
 */
package mr.wruczek.moneysql;

import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;

public class ConfigManager {
	
	public static String mysql_host, mysql_database, mysql_user, mysql_password;
	public static int mysql_port;
	public static List<String> update_events;
	public static boolean update_on_disable, update_scheduler_use;
	public static int update_scheduler_time;
	
	/**
	 * Load all values from config.yml
	 */
	public static void load(){
		
		// Writes the bundled config.yml only if none exists yet, so the reads below find keys even
		// on a first start.
		MoneySQL.instance.saveDefaultConfig();
		MoneySQL.instance.saveConfig();
		FileConfiguration cfg = MoneySQL.instance.getConfig();
		
		mysql_host = cfg.getString("MySQL.Host");
		mysql_port = cfg.getInt("MySQL.Port");
		mysql_database = cfg.getString("MySQL.Database");
		mysql_user = cfg.getString("MySQL.User");
		mysql_password = cfg.getString("MySQL.Password");
		
		// Methods.isEventEnabled matches these names without regard to case, and a missing key
		// gives an empty list.
		update_events = cfg.getStringList("Update.On events");
		update_on_disable = cfg.getBoolean("Update.On plugin disable");
		update_scheduler_use = cfg.getBoolean("Update.Scheduler.Use");
		update_scheduler_time = cfg.getInt("Update.Scheduler.Time");
		
	}

}
