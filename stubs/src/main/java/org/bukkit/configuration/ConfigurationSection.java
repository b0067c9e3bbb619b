// Stand-in, Bukkit 1.12 API: a configuration section, addressed by dotted paths.
package org.bukkit.configuration;

import java.util.*;

public interface ConfigurationSection {
	Set<String> getKeys(boolean deep);
	Object get(String path);
	void set(String path, Object value);
	ConfigurationSection getConfigurationSection(String path);
	String getString(String path);
	boolean isString(String path);
	int getInt(String path);
	boolean getBoolean(String path);
	List<String> getStringList(String path);
}
