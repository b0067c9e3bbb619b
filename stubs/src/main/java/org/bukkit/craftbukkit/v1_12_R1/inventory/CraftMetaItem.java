// Stand-in, CraftBukkit 1.12: an item's meta (name and lore).
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import java.util.*;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class CraftMetaItem implements ItemMeta {
	private String displayName;
	private List<String> lore;
	public static ItemMeta of(Material type) { return type == Material.AIR ? null : type == Material.FIREWORK ? new CraftMetaFirework() : new CraftMetaItem(); }
	/**
	 * An empty name counts as set here, while CraftBukkit treats an empty name as absent.
	 */
	public boolean hasDisplayName() { return displayName != null; }
	public String getDisplayName() { return displayName; }
	public void setDisplayName(String name) { displayName = name; }
	public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }
	public CraftMetaItem clone() {
		try { return (CraftMetaItem) super.clone(); } catch (CloneNotSupportedException e) { throw new Error(e); }
	}
	public boolean equals(Object o) { return o instanceof CraftMetaItem && Objects.equals(displayName, ((CraftMetaItem) o).displayName) && Objects.equals(lore, ((CraftMetaItem) o).lore); }
	public int hashCode() { return Objects.hash(displayName, lore); }
	public String toString() { return "meta{name=" + displayName + (lore == null ? "" : ", lore=" + lore) + "}"; }
}
