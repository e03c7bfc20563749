/* Stand-in for the Bukkit server API: listens to block events. */
package org.bukkit.event.block;

import org.bukkit.event.Listener;

public class BlockListener implements Listener {
	public void onSignChange(SignChangeEvent event) {
	}

	public void onBlockBreak(BlockBreakEvent event) {
	}
}
