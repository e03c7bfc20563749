/*
 * Drives the plug-in end to end. Each test loads it through the stub plug-in manager, optionally
 * after an in-memory iConomy, then fires sign-change, interact and break events. It then checks
 * sign lines, balances and the messages players receive. The helpers share per-test state: pm and
 * plugin from start, one world, a count of placed signs, and a list of every message sent to
 * players made by player(). Money sits in iConomy's static account map, which is not reset between
 * tests.
 */
package net.sydaLia.ToolRepair;

import static org.bukkit.Material.*;
import static org.bukkit.event.block.Action.*;
import static org.junit.Assert.*;

import com.iConomy.iConomy;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/*
 * @name ToolRepair - Tests
 * @description Each job, through the plug-in as the server loads it; base costs as in config.yml.
 */

public class ToolRepairTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private PluginManager pm;
	private Plugin plugin;
	private World world = new World();
	/**
	 * Each sign() call moves three blocks further along x, so stations and their stones never
	 * touch.
	 */
	private int placed;
	private List<String> said = new ArrayList<String>();

	/**
	 * With economy true, iConomy is registered and enabled before ToolRepair is loaded from
	 * plugin.yml on the class path, using the temporary folder as its data folder.
	 */
	private void start(boolean economy) throws Exception {
		pm = new Server().getPluginManager();
		if (economy) {
			pm.enablePlugin(pm.loadPlugin(new PluginDescriptionFile("iConomy", "1.0", "com.iConomy.iConomy"), null));
		}
		plugin = pm.loadPlugin(new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml")), tmp.getRoot());
		pm.enablePlugin(plugin);
	}

	private Player player(String name, double money) {
		// Adds to whatever the account already holds; in the iConomy stub a new account starts at
		// 0.
		iConomy.getAccount(name).getHoldings().add(money);
		return new Player(name) {
			// Collects messages instead of printing them, for saw() to search.
			public void sendMessage(String message) {
				said.add(message);
			}
		};
	}

	private Block sign(Player player, Material type, String... lines) {
		Block stone = world.getBlockAt(placed++ * 3, 64, 0);
		stone.setType(STONE);
		Block block = stone.getRelative(BlockFace.NORTH);
		block.setType(type);
		SignChangeEvent event = new SignChangeEvent(block, player, lines);
		pm.callEvent(event);
		// Listeners edit only the event's line array, so the lines are copied onto the block's
		// sign for lines() to read.
		for (int i = 0; i < 4; i++) {
			((Sign) block.getState()).setLine(i, event.getLine(i));
		}
		return block;
	}

	private String lines(Block block) {
		Sign sign = (Sign) block.getState();
		return sign.getLine(0) + "|" + sign.getLine(1) + "|" + sign.getLine(2) + "|" + sign.getLine(3);
	}

	private ItemStack click(Player player, Action action, Block block, Material type, int damage) {
		// A null type stands for an empty hand; damage goes into durability, where 0 is undamaged.
		ItemStack item = type == null ? null : new ItemStack(type, 1, (short) damage);
		pm.callEvent(new PlayerInteractEvent(player, action, item, block));
		return item;
	}

	private boolean breaks(Player player, Block block) {
		BlockBreakEvent event = new BlockBreakEvent(block, player);
		pm.callEvent(event);
		// True when no listener cancelled the break; the block itself is left as it is.
		return !event.isCancelled();
	}

	private boolean saw(String text) {
		for (String message : said) {
			// A substring match over every message since the test began, so an earlier message
			// also counts.
			if (message.contains(text)) {
				return true;
			}
		}
		return false;
	}

	private double balance(String name) {
		return iConomy.getAccount(name).getHoldings().balance();
	}

	@Test
	public void startWritesConfigAndEditedPricesApplyAtNextStart() throws Exception {
		List<String> log = new ArrayList<String>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				log.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		};
		// The plug-in's log lines are caught through the "Minecraft" logger, so the handler must
		// be attached before start.
		Logger.getLogger("Minecraft").addHandler(handler);
		start(true);
		pm.disablePlugin(plugin);
		Logger.getLogger("Minecraft").removeHandler(handler);
		assertTrue(log.contains("[ToolRepair] ToolRepair Sign Cost: 100"));
		assertTrue(log.contains("[ToolRepair] Disabled"));

		File config = new File(tmp.getRoot(), "config.yml");
		// Edits the written file on disk; the next start reads it again, so a station now costs 7
		// and cat keeps 50 - 7 = 43.
		Files.writeString(config.toPath(), Files.readString(config.toPath()).replace("signCost: 100", "signCost: 7"));
		start(true);
		sign(player("cat", 50), WALL_SIGN, "ToolRepair", "", "", "");
		assertEquals(43, balance("cat"), 0);
	}

	@Test
	public void stationWithEconomyTakesTheSignCost() throws Exception {
		start(true);
		// With signCost 100, ann pays 150 - 100 = 50, and her sign is rewritten as a station with
		// her as owner.
		Block station = sign(player("ann", 150), WALL_SIGN, "ToolRepair", "", "", "");
		assertEquals("O: ann|------------|[ToolRepair]|[Station]", lines(station));
		assertEquals(50, balance("ann"), 0);
		// A lowercase first line and a name on line two give a station owned by that name, here
		// ann, while amy pays.
		Block forAnn = sign(player("amy", 150), WALL_SIGN, "toolrepair", "ann", "", "");
		assertEquals("O: ann|------------|[ToolRepair]|[Station]", lines(forAnn));
		assertEquals(50, balance("amy"), 0);
	}

	@Test
	public void stationWithEconomyRefusals() throws Exception {
		start(true);
		String denied = "------------|DENIED!|ACCESS!|------------";
		// 99 is one short of the cost of 100, so the sign reads NO MONEY and nothing is charged.
		assertEquals("------------|NO MONEY|:'(|------------", lines(sign(player("pat", 99), WALL_SIGN, "ToolRepair", "", "", "")));
		Player ric = player("ric", 500);
		// Station markers written by hand on line three or four get the sign denied.
		assertEquals(denied, lines(sign(ric, WALL_SIGN, "ToolRepair", "", "[toolrepair]", "")));
		assertEquals(denied, lines(sign(ric, WALL_SIGN, "", "", "", "[Station]")));
		// Only a wall sign becomes a station; a sign post is refused, and ric keeps all 500.
		assertEquals("Won't work!|||", lines(sign(ric, SIGN_POST, "ToolRepair", "", "", "")));
		assertEquals(99, balance("pat"), 0);
		assertEquals(500, balance("ric"), 0);
	}

	@Test
	public void stationWithoutEconomyIsFree() throws Exception {
		start(false);
		Player fay = player("fay", 0);
		assertEquals("O: fay|------------|[ToolRepair]|[Station]", lines(sign(fay, WALL_SIGN, "ToolRepair", "", "", "")));
		assertEquals("Won't work!|||", lines(sign(fay, SIGN_POST, "ToolRepair", "", "", "")));
	}

	@Test
	public void leftClickTellsThePrice() throws Exception {
		start(true);
		Block station = sign(player("own5", 500), WALL_SIGN, "ToolRepair", "", "", "");
		Player bea = player("bea", 0);
		// A left click with economy only quotes the price, in iConomy's two-decimal format; it
		// does not repair.
		click(bea, LEFT_CLICK_BLOCK, station, IRON_PICKAXE, 125);
		assertTrue(saw("It will cost 60.00 Coins to repair your tool."));
		click(bea, LEFT_CLICK_BLOCK, station, null, 0);
		assertTrue(saw("Item not a tool."));
		click(bea, LEFT_CLICK_BLOCK, station, IRON_PICKAXE, 0);
		assertTrue(saw("Tool at full durability."));
	}

	@Test
	public void rightClickPaysTheOwner() throws Exception {
		start(true);
		Block station = sign(player("own6", 200), WALL_SIGN, "ToolRepair", "", "", "");
		Player ben = player("ben", 100);
		// A right click repairs and moves 60 to the owner: ben goes 100 to 40, and own6 goes 200 -
		// 100 = 100 after the sign, then to 160.
		assertEquals(0, click(ben, RIGHT_CLICK_BLOCK, station, GOLD_SWORD, 16).getDurability());
		assertTrue(saw("Tool repaired!"));
		assertEquals(40, balance("ben"), 0);
		assertEquals(160, balance("own6"), 0);
		// Ben's 40 is below 60, so the repair is refused and both balances stay.
		assertEquals(16, click(ben, RIGHT_CLICK_BLOCK, station, GOLD_SWORD, 16).getDurability());
		assertTrue(saw("Not enough money to repair."));
		assertEquals(40, balance("ben"), 0);
		assertEquals(160, balance("own6"), 0);
	}

	@Test
	public void freeRepairWithoutEconomy() throws Exception {
		start(false);
		Block station = sign(player("own7", 0), WALL_SIGN, "ToolRepair", "", "", "");
		Player cy = player("cy", 0);
		// Without economy, a left click also repairs at no charge, and armour counts as a tool.
		assertEquals(0, click(cy, LEFT_CLICK_BLOCK, station, WOOD_AXE, 30).getDurability());
		assertEquals(0, click(cy, RIGHT_CLICK_BLOCK, station, LEATHER_BOOTS, 30).getDurability());
		assertTrue(saw("Tool repaired!"));
		click(cy, RIGHT_CLICK_BLOCK, station, STONE, 0);
		assertTrue(saw("Item not a tool."));
		click(cy, RIGHT_CLICK_BLOCK, station, WOOD_AXE, 0);
		assertTrue(saw("Tool at full durability."));
	}

	@Test
	public void stationsAreProtected() throws Exception {
		start(false);
		// The display name differs from the login name, so ownership is tested with the two apart.
		Player dan = new Player("dan") {
			public String getDisplayName() {
				return "Danny";
			}
		};
		Block station = sign(dan, WALL_SIGN, "ToolRepair", "", "", "");
		Player eve = player("eve", 0);
		assertFalse(breaks(eve, station));
		// The stone the sign hangs on is protected too; the sign is north of it, so the stone is
		// its SOUTH neighbour.
		assertFalse(breaks(eve, station.getRelative(BlockFace.SOUTH)));
		assertTrue(saw("Remove the Sign first."));
		assertTrue(breaks(dan, station));
		Player op = player("opal", 0);
		// An operator may break a station owned by someone else.
		op.setOp(true);
		assertTrue(breaks(op, sign(dan, WALL_SIGN, "ToolRepair", "", "", "")));
	}

	@Test
	public void heldItemIsFoundAndRemovedOneAtATime() {
		Player fay = player("fay", 0);
		fay.getInventory().getContents()[3] = new ItemStack(STONE, 2, (short) 0);
		ItemStack stone = new ItemStack(STONE, 1, (short) 0);
		assertTrue(ToolRepairHelper.hasItem(fay, stone));
		ToolRepairHelper.removeItem(fay, stone);
		assertEquals(1, fay.getInventory().getContents()[3].getAmount());
		ToolRepairHelper.removeItem(fay, stone);
		assertEquals(AIR, fay.getInventory().getContents()[3].getType());
		assertFalse(ToolRepairHelper.hasItem(fay, stone));
	}

	@Test
	public void totalCostByMaterialAndPieces() throws Exception {
		start(false);
		ToolRepairHelper trh = new ToolRepairHelper();
		Material[] types = { WOOD_SPADE, WOOD_PICKAXE, STONE_HOE, LEATHER_HELMET, IRON_SWORD, SHEARS, GOLD_BOOTS,
				DIAMOND_LEGGINGS, GOLD_CHESTPLATE };
		int[] damages = { 59, 20, 131, 55, 250, 238, 91, 495, 112 };
		// Expected costs under the default config, paired by index: wood spade at 59 damage and
		// wood pickaxe at 20 both cost 10.
		int[] costs = { 10, 10, 40, 100, 80, 79, 240, 700, 480 };
		for (int i = 0; i < types.length; i++) {
			assertEquals(types[i].name(), costs[i], trh.getTotalCost(new ItemStack(types[i], 1, (short) damages[i])));
		}
		// -1 marks an item that is not a tool, and also a null item.
		assertEquals(-1, trh.getTotalCost(new ItemStack(STONE, 1, (short) 0)));
		assertEquals(-1, trh.getTotalCost(null));
	}

	@Test
	public void ownerLosesColourCodes() {
		Block block = world.getBlockAt(0, 0, 0);
		block.setType(WALL_SIGN);
		((Sign) block.getState()).setLine(0, "O: \u00a7cann\u00a7f");
		ToolRepairHelper trh = new ToolRepairHelper();
		assertEquals("ann", trh.getOwner(block));
		assertEquals("ann", trh.getOwner((Sign) block.getState()));
	}
}
