package net.sydaLia.ToolRepair;

import com.iConomy.iConomy;
import com.iConomy.system.Account;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/*
 * @name ToolRepair - Helper
 * @description Adds ToolRepair functionality to Minecraft.
 */

public class ToolRepairHelper {

	/**
	 * Gets the total repair cost for a specific tool.
	 * 
	 * @param ItemStack
	 * @return Total Cost (int)
	 */
	
	public int getTotalCost(ItemStack tool) {
		Material type = null;
		
		try {
			type = tool.getType();
		} catch(Exception e) {
			return -1;
		}
		
		int max = type.getMaxDurability();
		int durability = tool.getDurability();
		double ratio = (double) durability / max;
		double cost = 0;

		int blocksUsed = getBlocksUsed(tool);
		String tm = getToolMaterial(tool);

		if(tm.equalsIgnoreCase("air")) {
			return -1;
		} else if(tm.equalsIgnoreCase("wood")) {
			cost = ToolRepairSettings.getWoodBaseCost() * ratio * blocksUsed;
			return (int) cost;
		} else if(tm.equalsIgnoreCase("stone")) {
			cost = ToolRepairSettings.getStoneBaseCost() * ratio * blocksUsed;
			return (int) cost;
		} else if(tm.equalsIgnoreCase("iron")) {
			if(type == Material.IRON_SWORD) {
				ratio = durability/250.0;
			} else if(type == Material.SHEARS) {
				ratio = durability/239.0;
			}
			cost = ToolRepairSettings.getIronBaseCost() * ratio * blocksUsed;
			return (int) cost;
		} else if(tm.equalsIgnoreCase("gold")) {
			cost = ToolRepairSettings.getGoldBaseCost() * ratio * blocksUsed;
			return (int) cost;
		} else if(tm.equalsIgnoreCase("diamond")) {
			cost = ToolRepairSettings.getDiamondBaseCost() * ratio * blocksUsed;
			return (int) cost;
		} else if(tm.equalsIgnoreCase("air")) {
			return -1;
		}
		return -1;
	}
	
	/**
	 * Gets the material type of an item.
	 * 
	 * @param ItemStack
	 * @return Material Name (String)
	 */

	public String getToolMaterial(ItemStack tool) {
		Material type = null;
		
		try {
			type = tool.getType();
		} catch (Exception e) {
			type = Material.AIR;
		}
		
		if (type == Material.WOOD_AXE || type == Material.WOOD_HOE
				|| type == Material.WOOD_PICKAXE
				|| type == Material.WOOD_SPADE
				|| type == Material.WOOD_SWORD) {
			return "wood";
		} else if (type == Material.STONE_AXE || type == Material.STONE_HOE
				|| type == Material.STONE_PICKAXE
				|| type == Material.STONE_SPADE
				|| type == Material.STONE_SWORD
				|| type == Material.LEATHER_BOOTS
				|| type == Material.LEATHER_HELMET
				|| type == Material.LEATHER_LEGGINGS
				|| type == Material.LEATHER_CHESTPLATE) {
			return "stone";
		} else if (type == Material.IRON_AXE || type == Material.IRON_HOE
				|| type == Material.IRON_PICKAXE
				|| type == Material.IRON_SPADE || type == Material.IRON_SWORD
				|| type == Material.IRON_BOOTS || type == Material.IRON_HELMET
				|| type == Material.IRON_LEGGINGS
				|| type == Material.IRON_CHESTPLATE
				|| type == Material.SHEARS) {
			return "iron";
		} else if (type == Material.GOLD_AXE || type == Material.GOLD_HOE
				|| type == Material.GOLD_PICKAXE
				|| type == Material.GOLD_SPADE || type == Material.GOLD_SWORD
				|| type == Material.GOLD_BOOTS || type == Material.GOLD_HELMET
				|| type == Material.GOLD_LEGGINGS
				|| type == Material.GOLD_CHESTPLATE) {
			return "gold";
		} else if (type == Material.DIAMOND_AXE || type == Material.DIAMOND_HOE
				|| type == Material.DIAMOND_PICKAXE
				|| type == Material.DIAMOND_SPADE
				|| type == Material.DIAMOND_SWORD
				|| type == Material.DIAMOND_BOOTS
				|| type == Material.DIAMOND_HELMET
				|| type == Material.DIAMOND_LEGGINGS
				|| type == Material.DIAMOND_CHESTPLATE) {
			return "diamond";
		} else if(type == Material.AIR) {
			return "air";
		} else {
			return "";
		}
	}

	/**
	 * Gets the number of 'blocks used' by the tool.
	 * 
	 * @param ItemStack
	 * @return Total Blocks Used (int)
	 */
	
	public int getBlocksUsed(ItemStack tool) {
		Material type = null;
		
		try {
			type = tool.getType();
		} catch (Exception e) {
			type = Material.AIR;
		}
		
		int blocksUsed = 1;
		if (type == Material.WOOD_SPADE || type == Material.STONE_SPADE
				|| type == Material.IRON_SPADE
				|| type == Material.GOLD_SPADE
				|| type == Material.DIAMOND_SPADE) {
			blocksUsed = 1;
		} else if (type == Material.WOOD_HOE || type == Material.WOOD_SWORD
				|| type == Material.STONE_HOE
				|| type == Material.STONE_SWORD
				|| type == Material.IRON_HOE || type == Material.IRON_SWORD
				|| type == Material.GOLD_HOE
				|| type == Material.GOLD_SWORD
				|| type == Material.DIAMOND_HOE
				|| type == Material.DIAMOND_SWORD
				|| type == Material.SHEARS) {
			blocksUsed = 2;
		} else if (type == Material.WOOD_AXE || type == Material.WOOD_PICKAXE
				|| type == Material.STONE_AXE
				|| type == Material.STONE_PICKAXE
				|| type == Material.IRON_AXE
				|| type == Material.IRON_PICKAXE
				|| type == Material.GOLD_AXE
				|| type == Material.GOLD_PICKAXE
				|| type == Material.DIAMOND_AXE
				|| type == Material.DIAMOND_PICKAXE) {
			blocksUsed = 3;
		} else if (type == Material.LEATHER_BOOTS
				|| type == Material.IRON_BOOTS
				|| type == Material.GOLD_BOOTS
				|| type == Material.DIAMOND_BOOTS) {
			blocksUsed = 4;
		} else if (type == Material.LEATHER_HELMET
				|| type == Material.IRON_HELMET
				|| type == Material.GOLD_HELMET
				|| type == Material.DIAMOND_HELMET) {
			blocksUsed = 5;
		} else if (type == Material.LEATHER_LEGGINGS
				|| type == Material.IRON_LEGGINGS
				|| type == Material.GOLD_LEGGINGS
				|| type == Material.DIAMOND_LEGGINGS) {
			blocksUsed = 7;
		} else if (type == Material.LEATHER_CHESTPLATE
				|| type == Material.IRON_CHESTPLATE
				|| type == Material.GOLD_CHESTPLATE
				|| type == Material.DIAMOND_CHESTPLATE) {
			blocksUsed = 8;
		} else if(type == Material.AIR) {
			return 0;
		}
		return blocksUsed;
	}

	/**
	 * Checks if player balance is greater than a cost.
	 * 
	 * @param Player
	 * @param Cost
	 * @return True/False (Boolean)
	 */
	
	public boolean isBalanceGreaterThanCost(Player player, int cost) {
		String playerName = player.getName();
		double balance = iConomy.getAccount(playerName).getHoldings().balance();
		if (balance > cost) {
			return true;
		}
		return false;
	}

	/**
	 * Subtracts money from a players balance and adds money to a receivers
	 * balance.
	 * 
	 * @param Player
	 * @param Cost
	 * @param Receiver
	 */
	
	public void subtractMoney(Player player, int cost, String owner) {
		String playerName = player.getName();
		Account account = iConomy.getAccount(playerName);
		account.getHoldings().subtract(cost);
		String balance = account.getHoldings().toString();

		player.sendMessage(formatText(ChatColor.GREEN + "You paid " + iConomy.format(cost)
				+ " for that repair."));
		player.sendMessage(formatText(ChatColor.GREEN + "You now have " + balance + "."));
		player.sendMessage(formatText(ChatColor.GREEN + "Tool repaired!"));

		Account accountOwn = iConomy.getAccount(owner);
		accountOwn.getHoldings().add(cost);
	}

	/**
	 * Subtracts money from a players balance.
	 * 
	 * @param Player
	 * @param Cost
	 */
	
	public void subtractMoney(Player player, int cost) {
		String playerName = player.getName();
		Account account = iConomy.getAccount(playerName);
		account.getHoldings().subtract(cost);
	}

	/**
	 * Discover the Owner of a repair station.
	 * 
	 * @param Sign
	 * @return Owner (String)
	 */
	
	public String getOwner(Sign sign) {
		String ownerOrig = sign.getLine(0);
		String owner = "";
		for (int i = 3; i < ownerOrig.length(); i++) {
			owner += ownerOrig.charAt(i);
		}

		return stripColour(owner);
	}

	/**
	 * Discover the Owner of a repair station.
	 * 
	 * @param Block
	 * @return Owner (String)
	 */
	
	public String getOwner(Block block) {
		String owner = "";
		String ownerOrig;
		if (block.getState() instanceof Sign) {
			ownerOrig = ((Sign) block.getState()).getLine(0);

			for (int i = 3; i < ownerOrig.length(); i++) {
				owner += ownerOrig.charAt(i);
			}
		}
		return stripColour(owner);
	}

	/**
	 * Checks if a player has an item in their inventory.
	 * 
	 * @param Player
	 * @param ItemStack
	 * @return True/False (Boolean)
	 */

	public static boolean hasItem(Player player, ItemStack item) {
		ItemStack[] inventory = player.getInventory().getContents();
		for (ItemStack x : inventory) {
			if (x == null) {

			} else if (x.getType().equals(item.getType())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Removes an item from a players inventory.
	 * 
	 * @param Player
	 * @param ItemStack
	 */
	
	public static void removeItem(Player player, ItemStack item) {
		ItemStack[] inventory = player.getInventory().getContents();

		for (ItemStack x : inventory) {
			if (x == null) {
			} else if (x.getType().equals(item.getType())) {
				if (x.getAmount() == 1) {
					x.setTypeId(0);
					x.setAmount(0);
					player.getInventory().setContents(inventory);
				} else {
					x.setAmount(x.getAmount() - 1);
					player.getInventory().setContents(inventory);
				}
				return;
			}
		}
	}

	/**
	 * Adds color to message and ToolRepair prefix.
	 * 
	 * @param String
	 * @return Formatted String
	 */
	
	public String formatText(String msg) {
		return ChatColor.BLUE + "[" + ChatColor.AQUA + "ToolRepair"
				+ ChatColor.BLUE + "] " + msg;
	}
	
	/**
	 * String Formatter
	 *
	 * @param String
	 */
	
	public String stripColour(String s) {
		String out = "";
		for (int i=0; i < s.length(); i++) {
			String c = s.substring(i,i+1);
			if(!c.equals("\u00df") && !c.equals("\u00a7")) {
				out += c;
			} else {
				// skip the colour marker and the code character after it
				i += 1;
			}
		}
		return out;
	}
}
