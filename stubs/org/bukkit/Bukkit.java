// Stand-in for Bukkit's static entry point, served by the stand-in server org.bukkit.craftbukkit.Main.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.craftbukkit.Main;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	private static final ConsoleCommandSender console = new ConsoleCommandSender() {
		public void sendMessage(String message) {
			System.out.println("[console] " + message);
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};

	public static ConsoleCommandSender getConsoleSender() {
		return console;
	}

	/**
	 * Only prints the command line and returns true; Bukkit itself runs the command.
	 */
	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		System.out.println("[console] /" + commandLine);
		return true;
	}

	public static PluginManager getPluginManager() {
		return (listener, plugin) -> Main.listeners.add(listener);
	}
}
