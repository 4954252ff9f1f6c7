/*
 * Handles changing a staff member's existing code: the sender must be a staff player, the feature
 * must be enabled in Config, exactly two arguments must be given, and the new code must pass the
 * integer-only rule when it is on. Only a player who already has a code and is logged in can
 * change it, and the old code must match exactly (case-sensitive) before the new one is saved.
 */
package com.galtenex.Security.commands;

import com.galtenex.Security.Core;
import com.galtenex.Security.utils.Config;
import com.galtenex.Security.utils.MathUtils;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ChangeCodeCommand implements CommandExecutor {
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player) || !Core.getInstance().getAPI().isStaff(sender)) {
			sender.sendMessage(ChatColor.RED + "No permission.");
			return true;
		}
		if (!Config.allowChangeCode) {
			sender.sendMessage(ChatColor.RED + "Error: This is not enabled!");
			return true;
		}
		Player player = (Player) sender;
		if (args.length != 2) {
			player.sendMessage(ChatColor.RED + "Usage: /" + label + " <lastCode> <code>");
			return true;
		}
		String lastcode = args[0];
		String code = args[1];
		if (Config.integerOnly && !MathUtils.isInteger(code)) {
			player.sendMessage(Core.getInstance().getMessage().getIntegerOnlyMessage());
			return true;
		}
		// Both conditions are checked together, so a missing code and a missing login give the
		// same generic error.
		if (Core.getInstance().getAPI().hasCode(player) && Core.getInstance().getAPI().isLoggedIn(player)) {
			if (Core.getInstance().getAPI().getCode(player).equals(lastcode)) {
				Core.getInstance().getAPI().setCode(player, code);
				player.sendMessage(Core.getInstance().getMessage().getChangeCodeSuccessMessage());
			} else {
				player.sendMessage(ChatColor.RED + "Incorrect code! Type in your current code correctly.");
			}
			return true;
		} else {
			player.sendMessage(ChatColor.RED + "Error: Unknown error occurred. " + ChatColor.ITALIC + "You probably don't have a code or you aren't logged in.");
			return true;
		}
	}
}
