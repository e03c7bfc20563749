/*
 * Handles clicks on wall signs whose third and fourth lines carry the station tags, pricing the
 * held item with getTotalCost. When iConomy is enabled, a left click quotes the price. A right
 * click repairs the item if the balance strictly exceeds the cost, moving the money from the
 * player to the owner named on the sign. Without iConomy, either click repairs for free. Any other
 * action on a station sign gets a permission message.
 */
package net.sydaLia.ToolRepair;

import com.iConomy.iConomy;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.inventory.ItemStack;

/*
 * @name ToolRepair - PlayerListener
 * @description Adds ToolRepair functionality to Minecraft.
 */

public class ToolRepairPlayerListener extends PlayerListener {
	private ToolRepair plugin;
	private ToolRepairHelper trh = new ToolRepairHelper();

	ToolRepairPlayerListener() {
	}

	ToolRepairPlayerListener(ToolRepair instance) {
		plugin = instance;
	}

	@Override
	public void onPlayerInteract(PlayerInteractEvent event) {
		int cost;
		Player player = event.getPlayer();
		Block block = event.getClickedBlock();
		// Checked on every event, unlike the block listener, which uses the stored plugin
		// reference.
		boolean useIC = plugin.getServer().getPluginManager().isPluginEnabled("iConomy");

		if(block != null) {
			Material blockType = block.getType();
			ItemStack item = event.getItem();
	
			if (blockType.equals(Material.WALL_SIGN)) {
				// -1 means no repairable item, including an empty hand. For example, an iron sword
				// at durability 125 has a ratio of 125/250 = 0.5 and uses 2 blocks, so a base cost
				// of 10 yields 10.
				cost = trh.getTotalCost(item);
				
				if(useIC) {
					// A wall sign's block state is a Sign, so this cast holds.
					Sign sign = (Sign) block.getState();
					if (sign.getLine(2).equalsIgnoreCase("[toolrepair]") && sign.getLine(3).equalsIgnoreCase("[station]")) {
						if(event.getAction().equals(Action.LEFT_CLICK_BLOCK)) {
							if (cost < 0) {
								player.sendMessage(trh.formatText(ChatColor.RED + "Item not a tool."));
							} else if (item.getDurability() == 0 && cost >= 0) {
								player.sendMessage(trh.formatText(ChatColor.GREEN + "Tool at full durability."));
							} else if(cost < 0) {
								player.sendMessage(trh.formatText(ChatColor.RED + "Item not a tool."));
							} else {
								player.sendMessage(trh.formatText(ChatColor.GOLD + "It will cost " + iConomy.format(cost) + " to repair your tool."));
							}
						} else if (event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
							if (cost < 0) {
								player.sendMessage(trh.formatText(ChatColor.RED + "Item not a tool."));
							} else if (item.getDurability() == 0 && cost >= 0) {
								player.sendMessage(trh.formatText(ChatColor.GREEN + "Tool at full durability."));
							} else if (!trh.isBalanceGreaterThanCost(player, cost)) {
								player.sendMessage(trh.formatText(ChatColor.YELLOW + "Not enough money to repair."));
							} else {
								// Durability is reset before the charge; the owner is read from
								// the sign's first line and credited the same amount.
								item.setDurability((short) 0);
								trh.subtractMoney(player, cost, trh.getOwner(sign));
							}
						} else {
							player.sendMessage(trh.formatText(ChatColor.RED + "You do not have permission for this sign."));
						}
					}
				} else {
					// iConomy is not enabled
					Sign sign = (Sign) block.getState();
					if (sign.getLine(2).equalsIgnoreCase("[toolrepair]") && sign.getLine(3).equalsIgnoreCase("[station]")) {
						if(event.getAction().equals(Action.RIGHT_CLICK_BLOCK) || event.getAction().equals(Action.LEFT_CLICK_BLOCK)) {
							// Both clicks repair here, because there is no price to quote.
							if (cost < 0 || trh.getToolMaterial(item).equalsIgnoreCase("air")) {
								player.sendMessage(trh.formatText(ChatColor.RED + "Item not a tool."));
							} else if (item.getDurability() == 0 && cost >= 0) {
								player.sendMessage(trh.formatText(ChatColor.GREEN + "Tool at full durability."));
							} else {
								item.setDurability((short) 0);
								player.sendMessage(trh.formatText(ChatColor.GREEN + "Tool repaired!"));
							}
						} else {
							player.sendMessage(trh.formatText(ChatColor.RED + "You do not have permission for this sign."));
						}
					}
				}
			}
		}
	}
}
