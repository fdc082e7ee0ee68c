// Bukkit API stand-in: colour codes are "\u00a7" and one code character.
package org.bukkit;

public final class ChatColor {

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return text.replaceAll(altColorChar + "(?=[0-9A-FK-ORa-fk-or])", "\u00a7");
	}

	public static String stripColor(String text) {
		return text.replaceAll("\u00a7[0-9A-FK-ORa-fk-or]", "");
	}

}
