package com.galtenex.Security.utils;

public class MathUtils {

	public static boolean isIntegerAids(String text) {
		return text.matches("-?\\d+");
	}
}
