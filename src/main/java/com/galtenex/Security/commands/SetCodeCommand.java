/*
 * Lets a staff player set a first code by typing it twice. The integer-only rule is checked before
 * the existing-code check, and a player who already has a code is refused, so only
 * ChangeCodeCommand can replace it. A match saves the code but does not log the player in.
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

public class SetCodeCommand implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (Core.getInstance().getAPI().isStaff(sender) && sender instanceof Player) {
			Player player = (Player)sender;
			if (args.length != 2) {
				sender.sendMessage(ChatColor.RED + "Usage: /" + label + " <code> <confirm>");
				return true;
			}
			String code = args[0];
			String confirm = args[1];
			if (Config.integerOnly && !MathUtils.isInteger(code)) {
				player.sendMessage(Core.getInstance().getMessage().getIntegerOnlyMessage());
				return true;
			}
			if (Core.getInstance().getAPI().hasCode(player)) {
				player.sendMessage(Core.getInstance().getMessage().getSetCodeAlreadyHaveMessage());
				return true;
			}
			// The comparison is case-sensitive, while LoginCommand later accepts the code in any
			// case.
			if (code.equals(confirm)) {
				Core.getInstance().getAPI().setCode(player, code);
				player.sendMessage(Core.getInstance().getMessage().getSetCodeSuccessMessage());
			} else {
				player.sendMessage(ChatColor.RED + "Your arguments do not match!");
			}
			return true;
		} else {
			sender.sendMessage(ChatColor.RED + "No permission.");
			return true;
		}
	}

}
