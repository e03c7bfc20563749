/* Stand-in for the Bukkit server API: a player; messages to it print with its name. */
package org.bukkit.entity;

import org.bukkit.inventory.PlayerInventory;

public class Player {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private boolean op;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public void sendMessage(String message) {
		System.out.println(name + " < " + message);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}
}
