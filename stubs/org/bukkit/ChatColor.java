/* Stand-in for the Bukkit server API: chat colours. */
package org.bukkit;

public enum ChatColor {
	RED('c'), GREEN('a'), GOLD('6'), YELLOW('e'), BLUE('9'), AQUA('b');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}
}
