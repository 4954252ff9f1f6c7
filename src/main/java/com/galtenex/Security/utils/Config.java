/*
 * Holds plugin settings in static fields with built-in defaults; constructing an instance
 * overwrites each field from Core's config when its key is present and otherwise keeps the current
 * value.
 */
package com.galtenex.Security.utils;

import com.galtenex.Security.Core;

public class Config {

	public static boolean allowChangeCode = true;
	public static int strikes = 3;
	public static boolean integerOnly = false;
	
	public Config() {
		allowChangeCode = Core.getInstance().getConfig().get("allowChangeCode") != null ? Core.getInstance().getConfig().getBoolean("allowChangeCode") : allowChangeCode;
		strikes = Core.getInstance().getConfig().get("strikes") != null ? Core.getInstance().getConfig().getInt("strikes") : strikes;
		integerOnly = Core.getInstance().getConfig().get("integerOnly") != null ? Core.getInstance().getConfig().getBoolean("integerOnly") : integerOnly;
	}
}
