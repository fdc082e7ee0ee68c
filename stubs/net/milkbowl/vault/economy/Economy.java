// Stand-in for Vault's economy API: only the members this plug-in calls.
package net.milkbowl.vault.economy;

public interface Economy {

	String getName();

	double getBalance(String playerName);

}
