package net.sydaLia.ToolRepair;

import com.iConomy.iConomy;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.SignChangeEvent;

/*
 * @name ToolRepair - BlockListener
 * @description Adds ToolRepair functionality to Minecraft.
 */

public class ToolRepairBlockListener extends BlockListener {
	private ToolRepair plugin;
	private ToolRepairHelper trh = new ToolRepairHelper();
	/**
	 * Built once at construction and reused for every break event.
	 */
	private ArrayList<BlockFace> checkFaces = getFacesToCheck();
	
	ToolRepairBlockListener(ToolRepair instance) {
		plugin = instance;
	}

	ToolRepairBlockListener() {
		super();
	}

	/**
	 * When a sign is changed
	 * 
	 * @param SignChangeEvent
	 */

	@Override
	public void onSignChange(SignChangeEvent event) {
		if(!plugin.isEnabled()) {
			return; 
		}
		
		// Entries 0 to 3 hold the layout a finished station gets; entries 4 and 5 hold what the
		// player typed. For example, typing "ToolRepair" and "Bob" gives tag[4] "ToolRepair" and
		// tag[5] "O: Bob".
		String tag[] = new String[6];
		Player player = event.getPlayer();

		tag[0] = "O: " + trh.stripColour(player.getName());
		tag[1] = "------------";
		tag[2] = "[ToolRepair]";
		tag[3] = "[Station]";
		tag[4] = event.getLine(0);
		tag[5] = "O: " + event.getLine(1);

		if(plugin.iconomy != null && plugin.iconomy.isEnabled()) {
			// Stations are recognised only by these two lines, so a hand-typed tag would otherwise
			// count as a station without the sign cost being paid.
			if (event.getLine(2).equalsIgnoreCase(tag[2]) || event.getLine(3).equalsIgnoreCase(tag[3])) {
				event.setLine(0, tag[1]);
				event.setLine(1, "DENIED!");
				event.setLine(2, "ACCESS!");
				event.setLine(3, tag[1]);
				player.sendMessage(trh.formatText(ChatColor.RED + "Don't try to cheat the system."));
			} else if (tag[4].equalsIgnoreCase("ToolRepair")) {
				if(event.getBlock().getType().equals(Material.WALL_SIGN)) {
					// The comparison is strict, so a balance of 50 against a cost of 50 is
					// refused.
					if(trh.isBalanceGreaterThanCost(player, ToolRepairSettings.getSignCost())) {
						// An empty second line leaves exactly the "O: " prefix, so the placing
						// player becomes the owner, with colour codes stripped.
						if(tag[5].equalsIgnoreCase("O: ")) {
							event.setLine(0, tag[0]);
							player.sendMessage(trh.formatText(ChatColor.GREEN + "Station Authorized!"));
						} else {
							event.setLine(0, tag[5]);
							player.sendMessage(trh.formatText(ChatColor.GREEN + "Station Created for "
										+ event.getLine(1)));
						}
	
						event.setLine(1, tag[1]);
						event.setLine(2, tag[2]);
						event.setLine(3, tag[3]);
						player.sendMessage(trh.formatText(ChatColor.GREEN + iConomy.format(ToolRepairSettings.getSignCost())
											+ " has been deducted from your account."));
						// The two-argument subtractMoney only debits the player; no one else is
						// credited for the sign.
						trh.subtractMoney(player, ToolRepairSettings.getSignCost());
					} else {
						// Sorry, you dont have enough money.
						event.setLine(0, tag[1]);
						event.setLine(1, "NO MONEY");
						event.setLine(2, ":'(");
						event.setLine(3, tag[1]);
						player.sendMessage(trh.formatText(ChatColor.YELLOW + "Sorry, you dont have enough money."));
					}
				} else {
					event.setLine(0, "Won't work!");
					player.sendMessage(trh.formatText(ChatColor.RED + "ToolRepair Stations only work with wall signs."));
				}
			}
		} else {
			// Without iConomy there is no charge and no check for hand-typed tags.
			if (tag[4].equalsIgnoreCase("ToolRepair")) {
				if(event.getBlock().getType().equals(Material.WALL_SIGN)) {
					if(tag[5].equalsIgnoreCase("O: ")) {
						event.setLine(0, tag[0]);
					} else {
						event.setLine(0, tag[5]);
					}
					event.setLine(1, tag[1]);
					event.setLine(2, tag[2]);
					event.setLine(3, tag[3]);
				} else {
					event.setLine(0, "Won't work!");
					player.sendMessage(trh.formatText(ChatColor.RED + "ToolRepair Stations only work with wall signs."));
				}
			}
		}
		
	}

	/**
	 * When a block is broken
	 * 
	 * @param BlockBreakEvent
	 */

	@Override
	public void onBlockBreak(BlockBreakEvent event) {
		// The player is read before the enabled check but used only after it.
		Player player = event.getPlayer();

		if(!plugin.isEnabled()) {
			return;
		}
		if (event.isCancelled()) {
			return;
		} else if (relevantSign(event.getBlock())) {
			// getOwner skips the three-character "O: " prefix and colour codes, and the name match
			// ignores case.
			if (event.getPlayer().isOp()||event.getPlayer().getName().equalsIgnoreCase(trh.getOwner(event.getBlock()))) {
				event.setCancelled(false);
			} else {
				player.sendMessage(trh.formatText(ChatColor.RED + "Permission denied!  You can't remove repair chest signs."));
				event.setCancelled(true);
			}
		} else {
			// Only the four horizontal neighbours are checked, not the blocks above or below.
			for (BlockFace face : this.checkFaces) {
				if (relevantSign(event.getBlock().getRelative(face))) {
					// Without a player, the event is left uncancelled but the loop still stops.
					if (player != null) {
						player.sendMessage(trh.formatText(ChatColor.RED + "Permission denied! This block has a ToolRepair sign on it."));
						player.sendMessage(trh.formatText(ChatColor.RED + "Remove the Sign first."));
						event.setCancelled(true);
					}
					return;
				}
			}
		}
	}

	private boolean relevantSign(Block block) {
		boolean relevant = false;
		// getState is called again for each line, and the tag comparison ignores case.
		if (block.getState() instanceof Sign) {
			if(((Sign)block.getState()).getLine(2).equalsIgnoreCase("[TOOLREPAIR]")
					&& ((Sign)block.getState()).getLine(3).equalsIgnoreCase("[STATION]")) {
						relevant = true;
			}
		}
		return relevant;
	}

	private ArrayList<BlockFace> getFacesToCheck() {
		ArrayList<BlockFace> checkFaces = new ArrayList<BlockFace>();
		checkFaces.add(BlockFace.NORTH);
		checkFaces.add(BlockFace.SOUTH);
		checkFaces.add(BlockFace.EAST);
		checkFaces.add(BlockFace.WEST);
		return checkFaces;
	}
}
