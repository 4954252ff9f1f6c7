/*
 * Accepts only an optional minus sign followed by digits: "-12" passes, "1.5" fails.
 */
package com.galtenex.Security.utils;

public class MathUtils {

	public static boolean isInteger(String text) {
		return text.matches("-?\\d+");
	}
}
