// Stand-in for Bukkit's PlayerCommandPreprocessEvent: a command line that a player typed, before it runs.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * No setMessage, unlike Bukkit's.
 */
public class PlayerCommandPreprocessEvent extends PlayerEvent {
	private final String message;
	private boolean cancel;

	public PlayerCommandPreprocessEvent(Player player, String message) {
		super(player);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public boolean isCancelled() {
		return cancel;
	}

	public void setCancelled(boolean cancel) {
		this.cancel = cancel;
	}
}
