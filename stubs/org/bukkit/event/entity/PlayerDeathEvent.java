// Bukkit API stand-in: the dying player is the event's entity.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class PlayerDeathEvent extends PlayerEvent {

	public Player getEntity() {
		return player;
	}

}
