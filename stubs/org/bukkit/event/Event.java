/* Stand-in for the Bukkit server API: an event, with its type. */
package org.bukkit.event;

public class Event {
	public enum Type { SIGN_CHANGE, PLAYER_INTERACT, BLOCK_BREAK }

	public enum Priority { Normal }

	private final Type type;

	protected Event(Type type) {
		this.type = type;
	}

	public Type getType() {
		return type;
	}
}
