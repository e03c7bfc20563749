/* Stand-in for the iConomy economy plug-in: the money an account holds. */
package com.iConomy.system;

import com.iConomy.iConomy;

public class Holdings {
	private double balance;

	public double balance() {
		return balance;
	}

	public void add(double amount) {
		balance += amount;
	}

	public void subtract(double amount) {
		balance -= amount;
	}

	public String toString() {
		return iConomy.format(balance);
	}
}
