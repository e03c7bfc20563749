/*
 * Plugin entry point that wires the repair-station feature together. On enable it loads settings,
 * looks up the Permissions and iConomy plugins, keeps references to them in public fields that the
 * listeners read, and registers the block listener for sign changes and block breaks and the
 * player listener for clicks. Both listeners are built during field initialisation with this
 * instance, so they already exist when onEnable registers them.
 */
package net.sydaLia.ToolRepair;

import com.iConomy.iConomy;
import com.nijikokun.bukkit.Permissions.Permissions;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.event.Event;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/*
 * @name ToolRepair
 * @description A simple item restoration program.
 */

public class ToolRepair extends JavaPlugin {
	private Logger log = Logger.getLogger("Minecraft");
	private ToolRepairPlayerListener playerListener = new ToolRepairPlayerListener(this);
	private ToolRepairBlockListener blockListener = new ToolRepairBlockListener(this);
	/**
	 * Assigned in onEnable; the settings themselves are read elsewhere through static
	 * ToolRepairSettings getters.
	 */
	private ToolRepairSettings trs;
	public iConomy iconomy;
	public Permissions permissions;

	public void onEnable() {
		PluginManager pm = this.getServer().getPluginManager();
		
		trs = new ToolRepairSettings(this);
		// Runs before checkPlugins and the sign-cost log line, both of which read
		// ToolRepairSettings.
		trs.loadSettings("config.yml", "/config.yml");
		
		checkPlugins();

		PluginDescriptionFile pdfFile = this.getDescription();

		pm.registerEvent(Event.Type.SIGN_CHANGE, blockListener, 
				Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.PLAYER_INTERACT, playerListener, 
				Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.BLOCK_BREAK, blockListener, 
				Event.Priority.Normal, this);
		
		out("Version " + pdfFile.getVersion() + " loaded.");
		// The sign cost only matters when the economy plugin is active, so it is only logged then.
		if(pm.isPluginEnabled("iConomy")) {
			out("ToolRepair Sign Cost: " + ToolRepairSettings.getSignCost());
		}
		out("Developed by: " + pdfFile.getAuthors());
	}

	public void onDisable() {
		out("Disabled");
	}

	private void checkPlugins() {
		List<String> using = new ArrayList<String>();
		// The plugin reference is kept whenever the plugin is installed; the settings flag only
		// decides whether it appears in the "Using" line.
		Plugin test = getServer().getPluginManager().getPlugin("Permissions");
		if (test != null) {
			this.permissions = ((Permissions)test);
			if(ToolRepairSettings.usePermissions()){
				using.add("Permissions");
			}
		}
		test = getServer().getPluginManager().getPlugin("iConomy");
		if (test != null) {
			this.iconomy = ((iConomy)test);
			if(ToolRepairSettings.useIconomy()){
				using.add("iConomy");
			}
		}
		// Nothing is printed when neither plugin is both installed and enabled in the settings.
		if (using.size() > 0)
			System.out.println("[ToolRepair] Using: " + StringMgmt.join(using,", "));
	}
	
	/**
	 * Prefixes every log message with the plugin name from the plugin description.
	 */
	public void out(String message){
		PluginDescriptionFile pdfFile = this.getDescription();
		log.info("[" + pdfFile.getName() + "] " + message);
	}
}
