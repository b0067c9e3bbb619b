// Stand-in, Bukkit 1.12 API: a section kept in memory; keys keep their order.
package org.bukkit.configuration;

import java.util.*;

public class MemorySection implements ConfigurationSection {
	protected final Map<String, Object> map = new LinkedHashMap<>();
	public Set<String> getKeys(boolean deep) {
		Set<String> r = new LinkedHashSet<>();
		map.forEach((k, v) -> {
			r.add(k);
			if (deep && v instanceof MemorySection) for (String k2 : ((MemorySection) v).getKeys(true)) r.add(k + "." + k2);
		});
		return r;
	}
	public Object get(String path) {
		int i = path.indexOf('.');
		if (i < 0) return map.get(path);
		Object s = map.get(path.substring(0, i));
		return s instanceof MemorySection ? ((MemorySection) s).get(path.substring(i + 1)) : null;
	}
	public void set(String path, Object value) {
		int i = path.indexOf('.');
		if (i < 0) {
			if (value == null) map.remove(path);
			else if (value instanceof Map) {
				MemorySection s = new MemorySection();
				((Map<?, ?>) value).forEach((k, v) -> s.set(String.valueOf(k), v));
				map.put(path, s);
			} else map.put(path, value);
			return;
		}
		Object s = map.get(path.substring(0, i));
		if (!(s instanceof MemorySection)) {
			if (value == null) return;
			map.put(path.substring(0, i), s = new MemorySection());
		}
		((MemorySection) s).set(path.substring(i + 1), value);
	}
	public ConfigurationSection getConfigurationSection(String path) { Object o = get(path); return o instanceof ConfigurationSection ? (ConfigurationSection) o : null; }
	public String getString(String path) { Object o = get(path); return o == null ? null : o.toString(); }
	public boolean isString(String path) { return get(path) instanceof String; }
	/**
	 * A numeric string gives 0 here, where Bukkit parses it.
	 */
	public int getInt(String path) { Object o = get(path); return o instanceof Number ? ((Number) o).intValue() : 0; }
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
	public List<String> getStringList(String path) {
		List<String> r = new ArrayList<>();
		Object l = get(path);
		if (l instanceof List) for (Object o : (List<?>) l) if (o instanceof String || o instanceof Number || o instanceof Boolean) r.add(String.valueOf(o));
		return r;
	}
	public String toString() { return "MemorySection" + map.keySet(); }
}
