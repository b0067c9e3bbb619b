// Stand-in, Bukkit 1.12 API: unreadable configuration text.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {
	public InvalidConfigurationException(Throwable cause) { super(cause); }
}
