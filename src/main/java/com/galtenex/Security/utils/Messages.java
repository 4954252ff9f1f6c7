/*
 * Builds player-facing messages from Core's messages store. Each getter reads one text under
 * "Messages.", replaces every %prefix% with the translated prefix, and then turns &-codes into
 * chat colors, so the prefix may itself use & colors. Texts are read again at each call, so edits
 * to the store show up without rebuilding this object.
 */
package com.galtenex.Security.utils;

import com.galtenex.Security.Core;

import org.bukkit.ChatColor;

public class Messages {
	public String getPrefix() {
		// The prefix is translated here and again inside each outer call; already-translated parts
		// are unaffected by the second pass.
		return ChatColor.translateAlternateColorCodes('&',Core.getInstance().getMessages().getString("Messages.prefix"));
	}
	public String getSetCodeRequireMessage() {
		// Example: "%prefix% &cSet a code" with prefix "&7[S]" ends as the prefix in gray followed
		// by the text in red.
		return ChatColor.translateAlternateColorCodes('&',Core.getInstance().getMessages().getString("Messages.setCode.requirement").replaceAll("%prefix%", getPrefix()));
	}
	public String getLoginRequireMessage() {
		return ChatColor.translateAlternateColorCodes('&',Core.getInstance().getMessages().getString("Messages.login.requirement").replaceAll("%prefix%", getPrefix()));
	}
	public String getSetCodeSuccessMessage() {
		return ChatColor.translateAlternateColorCodes('&',Core.getInstance().getMessages().getString("Messages.setCode.success").replaceAll("%prefix%", getPrefix()));
	}
	public String getLoginSuccessMessage() {
		return ChatColor.translateAlternateColorCodes('&',Core.getInstance().getMessages().getString("Messages.login.success").replaceAll("%prefix%", getPrefix()));
	}
	public String getChangeCodeSuccessMessage() {
		return ChatColor.translateAlternateColorCodes('&',Core.getInstance().getMessages().getString("Messages.changeCode.success").replaceAll("%prefix%", getPrefix()));
	}
	public String getLoginBypassMessage() {
		return ChatColor.translateAlternateColorCodes('&',Core.getInstance().getMessages().getString("Messages.login.bypass").replaceAll("%prefix%", getPrefix()));
	}
	public String getLoginAlreadyLoggedMessage() {
		return ChatColor.translateAlternateColorCodes('&',Core.getInstance().getMessages().getString("Messages.login.error.alreadyLogged").replaceAll("%prefix%", getPrefix()));
	}
	public String getSetCodeAlreadyHaveMessage() {
		return ChatColor.translateAlternateColorCodes('&',Core.getInstance().getMessages().getString("Messages.setCode.error.alreadyHave").replaceAll("%prefix%", getPrefix()));
	}
	public String getLoginIncorrectCodeMessage() {
		return ChatColor.translateAlternateColorCodes('&',Core.getInstance().getMessages().getString("Messages.login.error.incorrectCode").replaceAll("%prefix%", getPrefix()));
	}
	public String getIntegerOnlyMessage() {
		// Unlike the others, this key sits directly under Messages.error rather than under a
		// command section.
		return ChatColor.translateAlternateColorCodes('&', Core.getInstance().getMessages().getString("Messages.error.integerOnly").replaceAll("%prefix%", getPrefix()));
	}
}
