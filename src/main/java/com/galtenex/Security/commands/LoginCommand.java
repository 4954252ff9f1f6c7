/*
 * Handles staff login with a code. After the permission, argument and already-logged-in checks, a
 * player whose failed attempts have reached Config.strikes gets the configured ban command run
 * from the console instead of a code check. Otherwise the entered code is compared
 * case-insensitively with the stored one; success marks the player logged in, records a changed IP
 * and clears the counter, while failure adds one strike.
 */
package com.galtenex.Security.commands;

import com.galtenex.Security.Core;
import com.galtenex.Security.utils.Config;

import java.util.Map;
import java.util.WeakHashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class LoginCommand implements CommandExecutor {

	/**
	 * Failed attempts per player, cleared on success; weak keys drop an entry once its Player
	 * object is no longer referenced.
	 */
	private Map<Player, Integer> attempts = new WeakHashMap<Player, Integer>();
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (Core.getInstance().getAPI().isStaff(sender) && sender instanceof Player) {
			Player player = (Player)sender;
			if (args.length != 1) {
				player.sendMessage(ChatColor.RED + "Usage: /" + label + " <code>");
				return true;
			}
			if (Core.getInstance().getAPI().isLoggedIn(player)) {
				player.sendMessage(Core.getInstance().getMessage().getLoginAlreadyLoggedMessage());
				return true;
			}
			// With strikes at 3, three wrong codes bring the count to 3, so the fourth /login runs
			// BanCmd whatever code is typed.
			if (attempts.containsKey(player) && attempts.get(player) >= Config.strikes) {
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), Core.getInstance().getConfig().getString("BanCmd").replaceAll("%player%", player.getName()).replaceAll("%teamspeak", Core.getInstance().getConfig().getString("TeamSpeak")));
				return true;
			}
			if (Core.getInstance().getAPI().hasCode(player)) {
				String code = args[0];
				if (Core.getInstance().getAPI().getCode(player).equalsIgnoreCase(code)) {
					Core.getInstance().getAPI().setLoggedIn(player, true);
					if (!Core.getInstance().getAPI().isSameIP(player)) {
						Core.getInstance().getAPI().setIP(player);
					}
					player.sendMessage(Core.getInstance().getMessage().getLoginSuccessMessage());
					if (attempts.containsKey(player)) {
						attempts.remove(player);
					}
				} else {
					if (attempts.containsKey(player)) {
						attempts.put(player, attempts.get(player) + 1);
					} else {
						attempts.put(player, 1);
					}
					player.sendMessage(Core.getInstance().getMessage().getLoginIncorrectCodeMessage());
				}
			} else {
				sender.sendMessage(Core.getInstance().getMessage().getSetCodeRequireMessage());
			}
			return true;
			} else {
				sender.sendMessage(ChatColor.RED + "No permission.");
				return true;
			}
	}
}
