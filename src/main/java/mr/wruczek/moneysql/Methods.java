package mr.wruczek.moneysql;

import com.mojang.api.profiles.HttpProfileRepository;
import com.mojang.api.profiles.Profile;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

import mr.wruczek.moneysql.api.CausedBy;
import mr.wruczek.moneysql.api.MoneySQLUpdateEvent;
import mr.wruczek.moneysql.data.MySQLManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Methods {

	private static Logger log = Logger.getLogger("Minecraft");

	/**
	 * @return MoneySQL prefix
	 */
	public static String getPluginPrefix() {
		// The "&" codes are turned into colour codes here, and getLogPrefix() strips them again.
		return color("&8[&6MoneySQL&8]&7 ");
	}

	/**
	 * @return Log prefix
	 */
	public static String getLogPrefix() {
		// Console output gets plain text, so "&8[&6MoneySQL&8]&7 " becomes "[MoneySQL] ".
		return unColor(getPluginPrefix());
	}

	/**
	 * Send info to console
	 * @param info
	 */
	public static void logInfo(String info) {
		log.info(getLogPrefix() + info);
	}

	/**
	 * Send warning to console
	 * @param warning
	 */
	public static void logWarning(String warning) {
		log.warning(getLogPrefix() + warning);
	}

	/**
	 * Replace & with §
	 * @param msg Text to color
	 * @return Colored text
	 */
	public static String color(String msg) {
		return ChatColor.translateAlternateColorCodes('&', msg);
	}

	/**
	 * Remove color from text
	 * @param msg Text with color
	 * @return Text without color
	 */
	public static String unColor(String msg) {
		return ChatColor.stripColor(msg);
	}

	/**
	 * @param player Player to get UUID of
	 * @return UUID of selected player
	 */
	public static String getUUID(Player player) {
		// Looks up the profile by player name over HTTP and blocks until the lookup returns.
		Profile[] profiles = new HttpProfileRepository("minecraft")
				.findProfilesByNames(player.getName());
		// Zero matches or several matches both give null. Only a single match yields an id.
		if (profiles.length == 1) {
			return profiles[0].getId();
		}
		return null;
	}

	/**
	 * Update all online players (asynchronously)
	 * @param executeAfterDone Run this Runnable when method ends will collect info for all players
	 */
	public static void update(final Runnable executeAfterDone) {
		update(executeAfterDone, null);
	}

	/**
	 * Update all online players (asynchronously)
	 * @param executeAfterDone Run this Runnable when method ends will collect info for all players
	 * @param cause Cause of update
	 */
	public static void update(final Runnable executeAfterDone, final CausedBy cause) {
		logInfo("[Asynchronous updater] Starting updating all online players...");

		final Collection<? extends Player> players = Bukkit.getOnlinePlayers();
		final AtomicInteger left = new AtomicInteger(players.size());
		for (final Player player : players) {
			update(player, cause, new Runnable() {

				@Override
				public void run() {
					if (left.decrementAndGet() == 0 && executeAfterDone != null)
						executeAfterDone.run();
				}

			});
		}

		// This is logged once the tasks are scheduled, not when they finish.
		logInfo("[Asynchronous updater] Threads started");
	}

	/**
	 * Update all online players (Not asynchronously)
	 */
	public static void updateNotAsynchronously() {
		// The cast selects the CausedBy overload. Without it, a bare null would be ambiguous with
		// updateNotAsynchronously(Player).
		updateNotAsynchronously((CausedBy) null);
	}

	/**
	 * Update all online players (Not asynchronously)
	 * @param cause Cause of update
	 */
	public static void updateNotAsynchronously(final CausedBy cause) {
		logInfo("[Non-Asynchronous updater] Starting updating all online players...");

		final long startTime = System.currentTimeMillis();

		for (Player player : Bukkit.getOnlinePlayers()) {
			updateNotAsynchronously(player, cause);
		}

		// Players are updated one after another on the calling thread, so this is the summed time
		// for all of them.
		final long time = System.currentTimeMillis() - startTime;

		logInfo("[Non-Asynchronous updater] Updating done, took " + time + " ms");
	}

	/**
	 * Use this method instead of methods.update() in non-player events async
	 * @param player Player to update
	 */
	public static void update(final Player player) {
		update(player, null, null);
	}

	/**
	 * Use this method instead of methods.update() in non-player events async
	 * @param player Player to update
	 * @param executeAfterDone Run this Runnable when method have collected info of the player
	 */
	public static void update(final Player player, final Runnable executeAfterDone) {
		update(player, null, executeAfterDone);
	}

	/**
	 * Use this method instead of methods.update() in non-player events async
	 * @param player Player to update
	 * @param cause Cause of update
	 * @param executeAfterDone Run this Runnable when method have collected info of the player
	 */
	public static void update(final Player player, final CausedBy cause, final Runnable executeAfterDone) {
		// Both the update and executeAfterDone run off the main thread. The callback runs even
		// when the update was cancelled or threw, because updateNotAsynchronously swallows
		// exceptions.
		Bukkit.getScheduler().runTaskAsynchronously(MoneySQL.instance, new Runnable() {

			@Override
			public void run() {
				updateNotAsynchronously(player, cause);

				if (executeAfterDone != null) {
					executeAfterDone.run();
				}
			}

		});
	}

	/**
	 * Don't use this! Use methods.update instead (Async)
	 * @param player Player to update
	 */
	public static void updateNotAsynchronously(Player player) {
		updateNotAsynchronously(player, null);
	}

	/**
	 * Don't use this! Use methods.update instead (Async)
	 * @param player Player to update
	 * @param cause Cause of update
	 */
	public static void updateNotAsynchronously(Player player, CausedBy cause) {
		// Any failure is printed and dropped here, so callers cannot tell a failed update from a
		// successful one.
		try {
			updatePlayer(player, cause);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Updates player in SQL Table
	 * @param p Player
	 * @throws ClassNotFoundException
	 * @throws SQLException
	 * @throws IOException
	 */
	public static void updatePlayer(Player p) throws ClassNotFoundException, SQLException, IOException {
		updatePlayer(p, null);
	}

	/**
	 * Updates player in SQL Table
	 * @param p Player
	 * @param cause Cause of update
	 * @throws ClassNotFoundException
	 * @throws SQLException
	 * @throws IOException
	 */
	public static void updatePlayer(Player p, CausedBy cause) throws ClassNotFoundException, SQLException, IOException {
		// Listeners get the update event before any table access and can cancel it to skip the
		// player. When called from update(), the event fires on the async task's thread.
		MoneySQLUpdateEvent updateEvent = new MoneySQLUpdateEvent(p, cause);
		Bukkit.getPluginManager().callEvent(updateEvent);
		if (updateEvent.isCancelled())
			return;

		// A row is created on the first update and updated on every later one.
		if (!MySQLManager.isPlayerExisting(p))
			MySQLManager.createPlayer(p);
		else
			MySQLManager.updatePlayer(p);
	}

	/**
	 * @param player Player
	 * @return Money of the player
	 */
	public static double getPlayerMoney(Player player) {
		return getPlayerMoney(player.getName());
	}

	/**
	 * @param player Player name
	 * @return Money of the player
	 */
	public static double getPlayerMoney(String player) {
		// The balance is looked up by player name, not by UUID.
		return MoneySQL.econ.getBalance(player);
	}

	/**
	 * @param event Event name
	 * @return Whether the event is listed in the config (case-insensitive)
	 */
	public static boolean isEventEnabled(String event) {
		// Linear, case-insensitive scan, so "playerjoinevent" also matches.
		for (String e : ConfigManager.update_events) {
			if (e.equalsIgnoreCase(event))
				return true;
		}
		return false;
	}

	/**
	 * This method should be used by economy plugins to register MoneyUpdateEvent
	 * <ul>
	 * <li>MoneySQL.instance: Instance of MoneySQL
	 * <li>MoneySQL.econ: Instance of Economy plugin
	 * </ul>
	 *
	 * @param listener Instance of Listener
	 */
	public static void registerEconomyUpdateListener(Listener listener) {
		Bukkit.getPluginManager().registerEvents(listener, MoneySQL.instance);
		// MoneySQL.econ must already be set, since its name is read here.
		logInfo("Successfully registered MoneyUpdateEvent for " + MoneySQL.econ.getName());
	}

}
