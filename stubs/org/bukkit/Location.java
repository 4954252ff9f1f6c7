// Stand-in for Bukkit's Location: a place in the stand-in server's one world.
package org.bukkit;

import java.math.BigDecimal;

public class Location {
	private final double x, y, z;

	public Location(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public String toString() {
		return number(x) + " " + number(y) + " " + number(z);
	}

	private static String number(double value) {
		return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
	}
}
