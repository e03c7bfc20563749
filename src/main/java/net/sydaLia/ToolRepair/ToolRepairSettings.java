/*
 * Loads a YAML settings file from the plug-in's data folder, first copying the bundled defaults
 * resource there when the file is missing, and serves typed values from the loaded map. The map is
 * static, so it is shared by every instance and getter. loadSettings must therefore run before any
 * getter, because the map stays null until a load succeeds.
 */
package net.sydaLia.ToolRepair;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/*
 * @name ToolRepair - Settings
 * @description Reads the ToolRepair settings from the data folder.
 */

public class ToolRepairSettings {
	private ToolRepair plugin;
	private static Map<String, Object> settings;

	ToolRepairSettings(ToolRepair instance) {
		plugin = instance;
	}

	/**
	 * Loads the settings, writing the file from the defaults when missing.
	 * 
	 * @param File in the data folder
	 * @param Bundled defaults
	 */

	public void loadSettings(String file, String defaults) {
		File config = new File(plugin.getDataFolder(), file);
		try {
			if (!config.exists()) {
				// The parent is the data folder, which mkdirs creates on the first start.
				config.getParentFile().mkdirs();
				try (InputStream in = getClass().getResourceAsStream(defaults)) {
					Files.copy(in, config.toPath());
				}
			}
			try (InputStream in = new FileInputStream(config)) {
				settings = new Yaml().load(in);
			}
		} catch (IOException e) {
			// On any I/O failure only a message is logged, and the previous map stays in place
			// (null on a first load).
			plugin.out("Could not read " + file + ": " + e.getMessage());
		}
	}

	public static int getSignCost() {
		return getInt("signCost");
	}

	public static boolean usePermissions() {
		return (Boolean) settings.get("usePermissions");
	}

	public static boolean useIconomy() {
		return (Boolean) settings.get("useIconomy");
	}

	public static int getWoodBaseCost() {
		return getInt("woodBaseCost");
	}

	public static int getStoneBaseCost() {
		return getInt("stoneBaseCost");
	}

	public static int getIronBaseCost() {
		return getInt("ironBaseCost");
	}

	public static int getGoldBaseCost() {
		return getInt("goldBaseCost");
	}

	public static int getDiamondBaseCost() {
		return getInt("diamondBaseCost");
	}

	private static int getInt(String key) {
		// Accepts any YAML number, so 100 parsed as an Integer gives 100, and a value such as 7.9
		// is truncated to 7.
		return ((Number) settings.get(key)).intValue();
	}
}
