package mr.wruczek.moneysql.api;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired before a player's row is written. Cancel it to leave the row as it is.
 */
public class MoneySQLUpdateEvent extends Event implements Cancellable {

	private static final HandlerList handlers = new HandlerList();
	private final Player player;
	private final CausedBy cause;
	private boolean cancelled;

	public MoneySQLUpdateEvent(Player player, CausedBy cause) {
		this.player = player;
		this.cause = cause;
	}

	/**
	 * @return Player to update
	 */
	public Player getPlayer() {
		return player;
	}

	/**
	 * @return Cause of update, null when the caller gave none
	 */
	public CausedBy getCause() {
		return cause;
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}

	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}

}
