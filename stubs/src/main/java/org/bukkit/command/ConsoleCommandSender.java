// Stand-in, Bukkit 1.12 API: the console.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {}
