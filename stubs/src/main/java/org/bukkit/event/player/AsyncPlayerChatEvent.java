// Stand-in, Bukkit 1.12 API: a player chats.
package org.bukkit.event.player;

import java.util.Set;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {
	private final String message;
	private String format = "<%1$s> %2$s";
	private final Set<Player> recipients;
	private boolean cancel;
	/**
	 * The async flag is dropped here, while Bukkit passes it on for isAsynchronous.
	 */
	public AsyncPlayerChatEvent(boolean async, Player who, String message, Set<Player> players) { super(who); this.message = message; recipients = players; }
	public String getMessage() { return message; }
	public String getFormat() { return format; }
	public void setFormat(String format) { String.format(format, getPlayer().getDisplayName(), message); this.format = format; }
	public Set<Player> getRecipients() { return recipients; }
	public boolean isCancelled() { return cancel; }
	public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
