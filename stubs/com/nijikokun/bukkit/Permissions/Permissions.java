/* Stand-in for the Permissions plug-in: ToolRepair only finds it by name. */
package com.nijikokun.bukkit.Permissions;

import org.bukkit.plugin.java.JavaPlugin;

public class Permissions extends JavaPlugin {
}
