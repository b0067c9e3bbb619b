// Stand-in, Bukkit 1.12 API: a material with its data value.
package org.bukkit.material;

import org.bukkit.Material;

public class MaterialData {
	private final Material type;
	private final byte data;
	public MaterialData(Material type, byte data) { this.type = type; this.data = data; }
	public Material getItemType() { return type; }
	public byte getData() { return data; }
}
