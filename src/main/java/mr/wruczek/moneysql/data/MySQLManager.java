package mr.wruczek.moneysql.data;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import mr.wruczek.moneysql.ConfigManager;
import mr.wruczek.moneysql.Methods;

import org.bukkit.entity.Player;

public class MySQLManager {

	private static Connection connection;

	/**
	 * @return Connection to the configured database, opened again when closed
	 */
	public static synchronized Connection getConnection() throws ClassNotFoundException, SQLException {
		if (connection == null || connection.isClosed()) {
			Class.forName("com.mysql.jdbc.Driver");
			connection = DriverManager.getConnection("jdbc:mysql://" + ConfigManager.mysql_host + ":"
					+ ConfigManager.mysql_port + "/" + ConfigManager.mysql_database, ConfigManager.mysql_user,
					ConfigManager.mysql_password);
		}
		return connection;
	}

	/**
	 * Creates the table if it is missing
	 */
	public static void createTable() throws ClassNotFoundException, SQLException {
		Statement statement = getConnection().createStatement();
		statement.executeUpdate("CREATE TABLE IF NOT EXISTS moneysql (name VARCHAR(16) PRIMARY KEY, uuid VARCHAR(32), money DOUBLE)");
		statement.close();
	}

	/**
	 * @param p Player
	 * @return Whether the table has a row for the player's name
	 */
	public static boolean isPlayerExisting(Player p) throws ClassNotFoundException, SQLException {
		PreparedStatement statement = getConnection().prepareStatement("SELECT 1 FROM moneysql WHERE name = ?");
		statement.setString(1, p.getName());
		ResultSet result = statement.executeQuery();
		boolean exists = result.next();
		statement.close();
		return exists;
	}

	/**
	 * Inserts the player's name, UUID and money
	 * @param p Player
	 */
	public static void createPlayer(Player p) throws ClassNotFoundException, SQLException {
		write("INSERT INTO moneysql (uuid, money, name) VALUES (?, ?, ?)", p);
	}

	/**
	 * Sets the UUID and money in the player's row
	 * @param p Player
	 */
	public static void updatePlayer(Player p) throws ClassNotFoundException, SQLException {
		write("UPDATE moneysql SET uuid = ?, money = ? WHERE name = ?", p);
	}

	private static void write(String sql, Player p) throws ClassNotFoundException, SQLException {
		PreparedStatement statement = getConnection().prepareStatement(sql);
		statement.setString(1, Methods.getUUID(p));
		statement.setDouble(2, Methods.getPlayerMoney(p));
		statement.setString(3, p.getName());
		statement.executeUpdate();
		statement.close();
	}

}
