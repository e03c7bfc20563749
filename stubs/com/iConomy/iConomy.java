/* Stand-in for the iConomy economy plug-in: accounts kept in memory, a new one at 0. */
package com.iConomy;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

import com.iConomy.system.Account;

public class iConomy extends JavaPlugin {
	private static final Map<String, Account> accounts = new HashMap<String, Account>();

	public static Account getAccount(String name) {
		return accounts.computeIfAbsent(name, n -> new Account());
	}

	public static String format(double amount) {
		return String.format("%.2f Coins", amount);
	}
}
