// Bukkit API stand-in: the base of the player events.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public abstract class PlayerEvent extends Event {

	/** Set by the server that fires the event */
	public Player player;

	public Player getPlayer() {
		return player;
	}

}
