/* Stand-in for the Bukkit server API: a player's inventory. */
package org.bukkit.inventory;

public class PlayerInventory {
	private ItemStack[] contents = new ItemStack[36];

	public ItemStack[] getContents() {
		return contents;
	}

	public void setContents(ItemStack[] contents) {
		this.contents = contents;
	}
}
