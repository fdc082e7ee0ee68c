package mr.wruczek.moneysql.api;

/**
 * Why a player is updated
 */
public enum CausedBy {

	/** A player event listed in "Update.On events" */
	EVENT,
	/** The timer set in "Update.Scheduler" */
	SCHEDULER,
	/** The update when the plugin is disabled */
	PLUGIN_DISABLE

}
