// Stand-in, Bukkit 1.12 API: keeps the channels and every message sent on them.
package org.bukkit.plugin.messaging;

import java.io.*;
import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class StandardMessenger implements Messenger {
	private final Set<String> outgoing = new HashSet<>();
	private final List<String> sent = new ArrayList<>();
	public void registerOutgoingPluginChannel(Plugin plugin, String channel) { outgoing.add(plugin.getName() + ":" + channel); }
	public List<String> getSent() { return sent; }
	/**
	 * Messages are not delivered, only recorded in sent and printed.
	 */
	public void send(Player player, Plugin plugin, String channel, byte[] data) {
		// Bukkit throws ChannelNotRegisteredException with this message, not
		// IllegalArgumentException.
		if (!outgoing.contains(plugin.getName() + ":" + channel)) throw new IllegalArgumentException("Attempted to send a plugin message through the unregistered channel `" + channel + "'.");
		String text = "";
		try {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
			while (in.available() > 0) text += (text.isEmpty() ? "" : ", ") + in.readUTF();
		} catch (IOException e) { text = data.length + " bytes"; }
		sent.add(player.getName() + " " + channel + ": " + text);
		System.out.println("[" + player.getName() + "] plugin message on " + channel + ": " + text);
	}
}
