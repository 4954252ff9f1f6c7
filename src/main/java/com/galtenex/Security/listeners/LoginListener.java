/*
 * Locks down staff players until they log in with their code. On join the logged-in flag is
 * cleared, then a player whose stored IP matches the current address is logged in automatically,
 * while others are told to set a code or log in. Until then, movement is undone, chat is cancelled
 * and commands are blocked except those whose name matches the login and code-setting commands;
 * each blocked action repeats the matching prompt.
 */
package com.galtenex.Security.listeners;

import com.galtenex.Security.Core;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class LoginListener implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		if (p.hasPermission("security.staff")) {
			// Starts every join from logged-out, so only the IP check below can log the player in.
			if (Core.getInstance().getAPI().isLoggedIn(p)) {
				Core.getInstance().getAPI().setLoggedIn(p, false);
			}
			if (!Core.getInstance().getAPI().hasCode(p)) {
				p.sendMessage(Core.getInstance().getMessage().getSetCodeRequireMessage());
			} else {
				if (!Core.getInstance().getAPI().isSameIP(p)) {
					p.sendMessage(Core.getInstance().getMessage().getLoginRequireMessage());
					Core.getInstance().getAPI().setLoggedIn(p, false);
				} else {
					Core.getInstance().getAPI().setLoggedIn(p, true);
					p.sendMessage(Core.getInstance().getMessage().getLoginBypassMessage());
				}
			}
		}
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		if (e.getPlayer().hasPermission("security.staff")) {
			if (!Core.getInstance().getAPI().isLoggedIn(e.getPlayer())) {
				if (!Core.getInstance().getAPI().hasCode(e.getPlayer())) {
					e.getPlayer().sendMessage(Core.getInstance().getMessage().getSetCodeRequireMessage());
				} else {
					e.getPlayer().sendMessage(Core.getInstance().getMessage().getLoginRequireMessage());
				}
				// This runs for each move event, including turning the head, so the prompt repeats
				// while the player keeps moving.
				e.getPlayer().teleport(e.getFrom());
			}
		}
	}
	
	@EventHandler
	public void onPreCommand(PlayerCommandPreprocessEvent e) {
		if (e.getPlayer().hasPermission("security.staff")) {
			if (!Core.getInstance().getAPI().isLoggedIn(e.getPlayer())) {
				// only the command name decides whether it is allowed before login
				String command = e.getMessage().split(" ")[0];
				// Substring test on the first token including its slash: "/setpin 1234" gives
				// "/setpin", which contains "pin" and passes.
				if (!command.contains("login") && !command.contains("setcode") && !command.contains("setpin") && !command.contains("pin")) {
				if (!Core.getInstance().getAPI().hasCode(e.getPlayer())) {
					e.getPlayer().sendMessage(Core.getInstance().getMessage().getSetCodeRequireMessage());
				} else {
					e.getPlayer().sendMessage(Core.getInstance().getMessage().getLoginRequireMessage());
				}
				e.setCancelled(true);
			}
			}
		}
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		if (e.getPlayer().hasPermission("security.staff")) {
			if (!Core.getInstance().getAPI().isLoggedIn(e.getPlayer())) {
				if (!Core.getInstance().getAPI().hasCode(e.getPlayer())) {
					e.getPlayer().sendMessage(Core.getInstance().getMessage().getSetCodeRequireMessage());
				} else {
					e.getPlayer().sendMessage(Core.getInstance().getMessage().getLoginRequireMessage());
				}
				e.setCancelled(true);
			}
		}
	}
}
