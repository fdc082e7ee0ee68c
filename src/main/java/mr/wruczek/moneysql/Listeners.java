/*
 * Turns Bukkit player events into database refreshes: every handler passes its event's name and
 * the player involved to handle, which schedules an asynchronous update only when that name
 * appears in the configured update event list. Names come from getEventName, which by default is
 * the event class's simple name, so config entries such as PlayerJoinEvent decide which handlers
 * have any effect. ConfigManager.load must have filled update_events before events arrive, because
 * the check walks that list. Deaths are the one place that also emits a name with no Bukkit class
 * behind it.
 */
package mr.wruczek.moneysql;

import mr.wruczek.moneysql.api.CausedBy;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerAchievementAwardedEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBedLeaveEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerChatTabCompleteEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerEditBookEvent;
import org.bukkit.event.player.PlayerEggThrowEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemBreakEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerLevelChangeEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerShearEntityEvent;
import org.bukkit.event.player.PlayerStatisticIncrementEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.event.player.PlayerToggleSprintEvent;
import org.bukkit.event.player.PlayerVelocityEvent;

/**
 * Each handler uses the default priority and also receives cancelled events, since no
 * ignoreCancelled flag is set, and none of them changes the event.
 */
public class Listeners implements Listener {
	
	@EventHandler
	public void onAsyncPlayerChat(AsyncPlayerChatEvent e){
		// This event may arrive off the main server thread, and handle only reads the config list
		// and schedules a task.
		handle(e.getEventName(), e.getPlayer());
	}
	
	@EventHandler
	public void onPlayerAchievementAwarded(PlayerAchievementAwardedEvent e){
		handle(e.getEventName(), e.getPlayer());
	}
	
	@EventHandler
	public void onPlayerBedEnter(PlayerBedEnterEvent e){
		handle(e.getEventName(), e.getPlayer());
	}
	
	@EventHandler
	public void onPlayerBedLeave(PlayerBedLeaveEvent e){
		handle(e.getEventName(), e.getPlayer());
	}
	
	@EventHandler
	public void onPlayerChangedWorld(PlayerChangedWorldEvent e){
		handle(e.getEventName(), e.getPlayer());
	}
	
	@EventHandler
	public void onPlayerChatTabComplete(PlayerChatTabCompleteEvent e){
		handle(e.getEventName(), e.getPlayer());
	}
	
	@EventHandler
	public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent e){
		handle(e.getEventName(), e.getPlayer());
	}
	
	@EventHandler
	public void onPlayerDeathEvent(PlayerDeathEvent e){
		// For deaths the victim is the event entity rather than a getPlayer result, so the dead
		// player is the one refreshed under the name PlayerDeathEvent.
		handle(e.getEventName(), e.getEntity());
		
		// getKiller is null for deaths not caused by another player, such as falls, so only a
		// player kill reaches the second call.
		Player killer = e.getEntity().getKiller();
		// PlayerMurderEvent is a name made up here, so the killer is refreshed only if config
		// lists it; with both names listed, one kill schedules two independent updates, victim
		// first, though the async tasks may finish in either order.
		if(killer != null)
			handle("PlayerMurderEvent", killer);
	}
	
	@EventHandler
	public void onPlayerDropItem(PlayerDropItemEvent e){
		handle(e.getEventName(), e.getPlayer());
	}
	
	@EventHandler
	public void onPlayerEditBook(PlayerEditBookEvent e){
		handle(e.getEventName(), e.getPlayer());
	}
	
	@EventHandler
	public void onPlayerEggThrow(PlayerEggThrowEvent e){
		handle(e.getEventName(), e.getPlayer());
	}
	
	@EventHandler
	public void onPlayerExpChange(PlayerExpChangeEvent e){
		handle(e.getEventName(), e.getPlayer());
	}
	
	@EventHandler
	public void onPlayerFish(PlayerFishEvent e){
		handle(e.getEventName(), e.getPlayer());
	}
	
	@EventHandler
	public void onPlayerGameModeChange(PlayerGameModeChangeEvent e){
		handle(e.getEventName(), e.getPlayer());
	}
	
	@EventHandler
	public void onPlayerInteractEntity(PlayerInteractEntityEvent e){
		handle(e.getEventName(), e.getPlayer());
	}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e){
		handle(e.getEventName(), e.getPlayer());
	}
	
	@EventHandler
	public void onPlayerItemBreak(PlayerItemBreakEvent e){
		handle(e.getEventName(), e.getPlayer());
	}
	
	@EventHandler
	public void onPlayerItemConsume(PlayerItemConsumeEvent e){
		handle(e.getEventName(), e.getPlayer());
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e){
		handle(e.getEventName(), e.getPlayer());
	}
	
	@EventHandler
	public void onPlayerKick(PlayerKickEvent e){
		handle(e.getEventName(), e.getPlayer());
	}
	
	@EventHandler
	public void onPlayerLevelChange(PlayerLevelChangeEvent e){
		handle(e.getEventName(), e.getPlayer());
	}
	
	@EventHandler
	public void onPlayerLogin(PlayerLoginEvent e){
		handle(e.getEventName(), e.getPlayer());
	}
	
	@EventHandler
	public void onPlayerPickupItem(PlayerPickupItemEvent e){
		handle(e.getEventName(), e.getPlayer());
	}
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e){
		handle(e.getEventName(), e.getPlayer());
	}
	
	@EventHandler
	public void onPlayerRespawn(PlayerRespawnEvent e){
		handle(e.getEventName(), e.getPlayer());
	}
	
	@EventHandler
	public void onPlayerShearEntity(PlayerShearEntityEvent e){
		handle(e.getEventName(), e.getPlayer());
	}
	
	@EventHandler
	public void onPlayerStatisticIncrement(PlayerStatisticIncrementEvent e){
		handle(e.getEventName(), e.getPlayer());
	}
	
	@EventHandler
	public void onPlayerToggleFlight(PlayerToggleFlightEvent e){
		handle(e.getEventName(), e.getPlayer());
	}
	
	@EventHandler
	public void onPlayerToggleSneak(PlayerToggleSneakEvent e){
		handle(e.getEventName(), e.getPlayer());
	}
	
	@EventHandler
	public void onPlayerToggleSprint(PlayerToggleSprintEvent e){
		handle(e.getEventName(), e.getPlayer());
	}
	
	@EventHandler
	public void onPlayerVelocity(PlayerVelocityEvent e){
		handle(e.getEventName(), e.getPlayer());
	}
	
	/**
	 * Shared by all handlers and public, so other code can trigger the same check with any name;
	 * the cause is always CausedBy.EVENT and no callback runs afterwards.
	 */
	public static void handle(String event, Player player){
		// Matching ignores case, so an entry playerquitevent enables the PlayerQuitEvent handler,
		// while a misspelt entry never matches and nothing is logged.
		if(Methods.isEventEnabled(event))
			Methods.update(player, CausedBy.EVENT, null);
	}

}
