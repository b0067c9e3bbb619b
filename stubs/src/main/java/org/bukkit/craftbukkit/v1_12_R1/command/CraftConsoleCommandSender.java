// Stand-in, CraftBukkit 1.12: the console sender; keeps what reached it.
package org.bukkit.craftbukkit.v1_12_R1.command;

import java.util.*;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;

/**
 * Grants every node, whereas the real console refuses permissions whose default is false.
 */
public class CraftConsoleCommandSender implements ConsoleCommandSender {
	private final List<String> messages = Collections.synchronizedList(new ArrayList<>());
	public List<String> getMessages() { return messages; }
	public void sendMessage(String message) { messages.add(message); CraftServer.print("console", message); }
	public String getName() { return "CONSOLE"; }
	public boolean hasPermission(String name) { return true; }
	public boolean isOp() { return true; }
}
