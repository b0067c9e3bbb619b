// Stand-in, Bukkit 1.12 API: an event about a player.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public abstract class PlayerEvent extends Event {
	private final Player player;
	public PlayerEvent(Player who) { player = who; }
	public final Player getPlayer() { return player; }
}
