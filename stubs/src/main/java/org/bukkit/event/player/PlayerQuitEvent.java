// Stand-in, Bukkit 1.12 API: a player leaves; the message goes to every player.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {
	private final String message;
	public PlayerQuitEvent(Player who, String message) { super(who); this.message = message; }
	public String getQuitMessage() { return message; }
}
