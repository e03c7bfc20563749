/* Stand-in for the iConomy economy plug-in: an account. */
package com.iConomy.system;

public class Account {
	private final Holdings holdings = new Holdings();

	public Holdings getHoldings() {
		return holdings;
	}
}
