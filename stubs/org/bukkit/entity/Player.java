// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

/**
 * Far fewer methods than Bukkit's Player.
 */
public interface Player extends CommandSender {
	String getName();

	UUID getUniqueId();

	InetSocketAddress getAddress();

	boolean teleport(Location location);
}
