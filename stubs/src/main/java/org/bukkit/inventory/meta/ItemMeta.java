// Stand-in, Bukkit 1.12 API: an item's name and lore.
package org.bukkit.inventory.meta;

import java.util.List;

public interface ItemMeta extends Cloneable {
	boolean hasDisplayName();
	String getDisplayName();
	void setDisplayName(String name);
	void setLore(List<String> lore);
	ItemMeta clone();
}
