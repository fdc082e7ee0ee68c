/*
 * Integration tests that enable the plug-in through the console stub, drive players with console
 * commands and read the moneysql table directly. start disables any running plug-in, replaces
 * config.yml and drops the table; run waits for queued async work before rows are read.
 */
package mr.wruczek.moneysql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import mr.wruczek.moneysql.api.MoneySQLUpdateEvent;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.After;
import org.junit.Test;

import server.Console;

/**
 * Runs the plug-in in the stand-in server console against the MariaDB that mariadb.sh sets up.
 */
public class MoneySQLTest {

	private static final File config = new File("target/test-plugins/MoneySQL/config.yml");
	private boolean running;

	/** Enables the plug-in with the default config.yml, or with this in its Update section */
	private void start(String update) throws Exception {
		stop();
		// With no file the plug-in writes its default, which the first test checks; otherwise the
		// timer stays off unless update adds its own Scheduler entry, as the timer test does.
		config.delete();
		if (update != null) {
			config.getParentFile().mkdirs();
			Files.write(config.toPath(), ("MySQL: {Host: localhost, Port: 3306, Database: moneysql, User: moneysql, "
					+ "Password: moneysql}\nUpdate: {Scheduler: {Use: false}, " + update + "}").getBytes());
		}
		try (Connection db = connect()) {
			// Dropping the table gives every test an empty one, which onEnable then recreates.
			db.createStatement().execute("DROP TABLE IF EXISTS moneysql");
		}
		Console.start(new File("target/test-plugins"));
		running = true;
	}

	@After
	public void stop() throws Exception {
		// The flag makes a second stop do nothing, such as @After running after a test has already
		// stopped.
		if (running)
			Console.stop();
		running = false;
	}

	private static void run(String... lines) throws Exception {
		for (String line : lines)
			Console.command(line);
		Bukkit.getScheduler().finishTasks();
	}

	private static Connection connect() throws Exception {
		return DriverManager.getConnection("jdbc:mysql://localhost/moneysql", "moneysql", "moneysql");
	}

	private static String rows(boolean withUuid) throws Exception {
		String rows = "";
		try (Connection db = connect()) {
			ResultSet result = db.createStatement().executeQuery("SELECT * FROM moneysql ORDER BY name");
			// Each row becomes for example "Alice 12.5;" or, with the uuid, "Al null 0.0;".
			while (result.next())
				rows += result.getString("name") + (withUuid ? " " + result.getString("uuid") : "") + " " + result.getDouble("money") + ";";
		}
		return rows;
	}

	@Test
	public void defaultConfigIsWrittenAndJoinWritesRow() throws Exception {
		start(null);
		assertTrue(new String(Files.readAllBytes(config.toPath())).contains("PlayerJoinEvent"));
		run("money Alice 12.5", "join Alice");
		assertEquals("Alice 12.5;", rows(false));
	}

	@Test
	public void onlyListedEventsUpdate() throws Exception {
		// The lower-case entry still enables PlayerBedEnterEvent, so matching ignores case; the
		// unlisted join and sneak events write nothing.
		start("On events: [playerbedenterevent]");
		run("join Bob", "event PlayerToggleSneakEvent Bob");
		assertEquals("", rows(false));
		run("event PlayerBedEnterEvent Bob");
		assertEquals("Bob 0.0;", rows(false));
	}

	@Test
	public void deathUpdatesVictimAndKillerOnlyWhenMurderIsListed() throws Exception {
		start("On events: [PlayerDeathEvent]");
		run("join Vic", "join Ken", "kill Vic Ken");
		// Ken's row appears only when PlayerMurderEvent is listed too.
		assertEquals("Vic 0.0;", rows(false));
		start("On events: [PlayerDeathEvent, PlayerMurderEvent]");
		run("join Vic", "join Ken", "kill Vic Ken");
		assertEquals("Ken 0.0;Vic 0.0;", rows(false));
	}

	@Test
	public void timerUpdatesOnlinePlayers() throws Exception {
		start("Scheduler: {Use: true, Time: 1}");
		run("join Tim");
		assertEquals("", rows(false));
		// Time 1 is 20 ticks, 1000 ms in the stub scheduler, so the first timer run falls within
		// the sleep.
		Thread.sleep(1500);
		run();
		assertEquals("Tim 0.0;", rows(false));
	}

	@Test
	public void disableUpdatesOnlyWhenConfigured() throws Exception {
		start("On plugin disable: false");
		run("join Dan");
		stop();
		// This config lists no events, so in the second half a row can only come from the disable
		// update.
		assertEquals("", rows(false));
		start("On plugin disable: true");
		run("join Dan");
		stop();
		assertEquals("Dan 0.0;", rows(false));
	}

	@Test
	public void updateEventCanBeCancelledAndCallbackRunsAfterUpdate() throws Exception {
		start(null);
		final List<Object> seen = new CopyOnWriteArrayList<Object>();
		Methods.registerEconomyUpdateListener(new Listener() {

			@EventHandler
			public void onUpdate(MoneySQLUpdateEvent e) {
				seen.add(e.getCause());
				// Cancelling Carl's event leaves him without a row, while the handler still
				// records both causes.
				e.setCancelled(e.getPlayer().getName().equals("Carl"));
			}

		});
		run("join Dave", "join Carl");
		assertEquals("Dave 0.0;", rows(false));
		assertEquals("[EVENT, EVENT]", seen.toString());

		Console.economy.balances.put("Dave", 3.0);
		// Called with only a callback, each online player's update carries a null cause, and the
		// callback runs after both updates and sees Dave's new 3.0.
		Methods.update(new Runnable() {

			@Override
			public void run() {
				try {
					seen.add(rows(false));
				} catch (Exception e) {
					seen.add(e);
				}
			}

		});
		run();
		assertEquals("[EVENT, EVENT, null, null, Dave 3.0;]", seen.toString());
	}

	@Test
	public void laterUpdateChangesMoneyAndUnknownNameHasNoUuid() throws Exception {
		start(null);
		run("money Eve 5", "join Eve", "money Eve 7", "quit Eve", "join Al");
		// The profile stub gives no profile for the two-letter Al, so his uuid is null; Eve's
		// later update replaces 5 with 7.
		assertEquals("Al null 0.0;Eve " + Methods.getUUID(new org.bukkit.entity.Player("Eve")) + " 7.0;", rows(true));
	}

}
