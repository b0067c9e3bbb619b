// Stand-in, Bukkit 1.12 API: a configuration read and written as YAML by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.configuration.*;
import org.yaml.snakeyaml.*;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends MemorySection {
	public void load(File file) throws IOException, InvalidConfigurationException { loadFromString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)); }
	/**
	 * The leading comment block is not kept, unlike Bukkit, which saves it back as the header.
	 */
	public void loadFromString(String contents) throws InvalidConfigurationException {
		Map<?, ?> m;
		try { m = (Map<?, ?>) new Yaml().load(contents); } catch (YAMLException | ClassCastException e) { throw new InvalidConfigurationException(e); }
		map.clear();
		if (m != null) m.forEach((k, v) -> set(String.valueOf(k), v));
	}
	public String saveToString() {
		DumperOptions o = new DumperOptions();
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Map<String, Object> m = plain(this);
		return m.isEmpty() ? "" : new Yaml(o).dump(m);
	}
	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
	}
	private static Map<String, Object> plain(MemorySection s) {
		Map<String, Object> r = new LinkedHashMap<>();
		for (String k : s.getKeys(false)) r.put(k, s.get(k) instanceof MemorySection ? plain((MemorySection) s.get(k)) : s.get(k));
		return r;
	}
}
