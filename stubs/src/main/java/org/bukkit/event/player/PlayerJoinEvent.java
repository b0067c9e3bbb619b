// Stand-in, Bukkit 1.12 API: a player joins; the message goes to every player.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {
	private final String message;
	public PlayerJoinEvent(Player who, String message) { super(who); this.message = message; }
	public String getJoinMessage() { return message; }
}
