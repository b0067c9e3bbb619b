// Stand-in, Bukkit 1.12 API: who sends commands and receives messages.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
	String getName();
	boolean hasPermission(String name);
	boolean isOp();
}
