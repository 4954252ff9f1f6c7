/*
 * Wraps per-player security state for staff: the login code and last IP are kept in Core's players
 * store under the player's UUID (keys "<uuid>.Code" and "<uuid>.IP"), while login status lives
 * only in Core's in-memory isLoggedin collection. Each setter writes one key and then saves the
 * whole store, so every change is persisted at once. The commands and the listener read and change
 * this state through these methods.
 */
package com.galtenex.Security;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class API {

	public boolean hasCode(Player player) {
		if (Core.getInstance().getPlayers().contains(player.getUniqueId().toString())) {
			return true;
		}
		return false;
	}
	
	public String getCode(Player player) {
		return Core.getInstance().getPlayers().getString(player.getUniqueId().toString() + ".Code");
	}
	
	public void setIP(Player player) {
		// Stores InetAddress.toString(), which has the form "hostname/address" or "/address";
		// isSameIP compares against that same form.
		Core.getInstance().getPlayers().set(player.getUniqueId().toString() + ".IP", player.getAddress().getAddress().toString());
		Core.getInstance().savePlayers();
	}
	
	public void setCode(Player player, String code) {
		Core.getInstance().getPlayers().set(player.getUniqueId().toString() + ".Code", code);
		Core.getInstance().savePlayers();
	}
	
	public boolean isSameIP(Player player) {
		if (Core.getInstance().getPlayers().getString(player.getUniqueId().toString() + ".IP") != null && Core.getInstance().getPlayers().getString(player.getUniqueId().toString() + ".IP").equalsIgnoreCase(player.getAddress().getAddress().toString())) {
			return true;
		}
		return false;
	}
	
	public boolean isLoggedIn(Player player) {
		if (Core.getInstance().isLoggedin.contains(player)) {
			return true;
		}
		return false;
	}
	
	public void setLoggedIn(Player player, boolean value) {
		if (value) {
			Core.getInstance().isLoggedin.add(player);
		} else {
			Core.getInstance().isLoggedin.remove(player);
		}
	}
	
	public boolean isStaff(Player player) {
		return player.hasPermission("security.staff");
	}
	
	public boolean isStaff(CommandSender player) {
		return player.hasPermission("security.staff");
	}
}
