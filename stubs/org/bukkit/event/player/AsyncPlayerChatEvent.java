// Stand-in for Bukkit's AsyncPlayerChatEvent: a chat line, before it is shown.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Carries no message.
 */
public class AsyncPlayerChatEvent extends PlayerEvent {
	private boolean cancel;

	public AsyncPlayerChatEvent(Player player) {
		super(player);
	}

	public boolean isCancelled() {
		return cancel;
	}

	public void setCancelled(boolean cancel) {
		this.cancel = cancel;
	}
}
