// Stand-in, Bukkit 1.12 API: a plugin's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public final class PluginDescriptionFile {
	private final Map<String, Object> yml;
	/**
	 * Keys go unchecked: a missing name or main gives null, where Bukkit throws
	 * InvalidDescriptionException.
	 */
	public PluginDescriptionFile(InputStream stream) { yml = new Yaml().load(stream); }
	public String getName() { return (String) yml.get("name"); }
	public String getVersion() { return String.valueOf(yml.get("version")); }
	public String getMain() { return (String) yml.get("main"); }
	public String getFullName() { return getName() + " v" + getVersion(); }
	public Map<String, Map<String, Object>> getCommands() { return (Map<String, Map<String, Object>>) yml.getOrDefault("commands", new HashMap<>()); }
	public Map<String, Map<String, Object>> getPermissions() { return (Map<String, Map<String, Object>>) yml.getOrDefault("permissions", new HashMap<>()); }
}
