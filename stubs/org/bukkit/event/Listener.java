/* Stand-in for the Bukkit server API: what listens to events. */
package org.bukkit.event;

public interface Listener {
}
