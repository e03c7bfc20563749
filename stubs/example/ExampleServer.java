/*
 * Example host, not part of the plug-in: a stand-in for the Bukkit server that loads ToolRepair
 * (with the iConomy and Permissions stand-ins unless the argument is "free") and plays the
 * player actions read from standard input, one a line.
 */
package example;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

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

import com.iConomy.iConomy;

public class ExampleServer {
	public static void main(String[] args) throws Exception {
		// Bukkit's Server is an interface that a running host provides, whereas this stub builds
		// one as a plain object.
		PluginManager pm = new Server().getPluginManager();
		List<Plugin> plugins = new ArrayList<Plugin>();
		if (!Arrays.asList(args).contains("free")) {
			plugins.add(pm.loadPlugin(new PluginDescriptionFile("Permissions", "1.0", "com.nijikokun.bukkit.Permissions.Permissions"), null));
			plugins.add(pm.loadPlugin(new PluginDescriptionFile("iConomy", "1.0", "com.iConomy.iConomy"), null));
		}
		plugins.add(pm.loadPlugin(new PluginDescriptionFile(ExampleServer.class.getResourceAsStream("/plugin.yml")),
				new File("plugins/ToolRepair")));
		for (Plugin plugin : plugins) {
			pm.enablePlugin(plugin);
		}

		World world = new World();
		Map<String, Player> players = new HashMap<String, Player>();
		Block stone = null;
		Block sign = null;
		int placed = 0;
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] w = in.nextLine().trim().split(" ", 4);
			if (w[0].equals("stop")) {
				break;
			} else if (w.length < 2) {
				continue;
			}
			Player player = players.computeIfAbsent(w[1], Player::new);
			switch (w[0]) {
			case "money":
				iConomy.getAccount(w[1]).getHoldings().add(Double.parseDouble(w[2]));
				System.out.println(w[1] + " has " + iConomy.getAccount(w[1]).getHoldings());
				break;
			case "op":
				player.setOp(true);
				System.out.println(w[1] + " is an operator");
				break;
			case "sign":
				stone = world.getBlockAt(placed++ * 10, 64, 0);
				stone.setType(Material.STONE);
				sign = stone.getRelative(BlockFace.NORTH);
				sign.setType(w[2].equals("wall") ? Material.WALL_SIGN : Material.SIGN_POST);
				String[] lines = Arrays.copyOf((w.length > 3 ? w[3] : "").concat("|||").split("\\|", -1), 4);
				// The event holds this same lines array, so a listener's edits show in the
				// printout, and all four lines are always copied to the sign, whereas a Bukkit
				// server leaves a sign unwritten when its change event is cancelled.
				SignChangeEvent change = new SignChangeEvent(sign, player, lines);
				pm.callEvent(change);
				for (int i = 0; i < 4; i++) {
					((Sign) sign.getState()).setLine(i, change.getLine(i));
				}
				System.out.println("sign: " + String.join(" | ", lines));
				break;
			case "click":
				String[] held = w[3].split(" ");
				ItemStack item = held[0].equals("none") ? null
						: new ItemStack(Material.valueOf(held[0]), 1, Short.parseShort(held[1]));
				pm.callEvent(new PlayerInteractEvent(player,
						w[2].equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK, item, sign));
				System.out.println("damage: " + (item == null ? "none" : item.getDurability()));
				break;
			case "break":
				Block broken = w[2].equals("sign") ? sign : stone;
				BlockBreakEvent event = new BlockBreakEvent(broken, player);
				pm.callEvent(event);
				if (!event.isCancelled()) {
					broken.setType(Material.AIR);
				}
				System.out.println(event.isCancelled() ? "break refused" : "broken");
				break;
			}
		}
		for (Plugin plugin : plugins) {
			pm.disablePlugin(plugin);
		}
	}
}
