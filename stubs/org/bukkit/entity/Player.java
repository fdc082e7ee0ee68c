// Bukkit API stand-in: a player on the server.
package org.bukkit.entity;

public class Player {

	private final String name;
	/** Set by the server when a player kills this one */
	public Player killer;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Player getKiller() {
		return killer;
	}

}
