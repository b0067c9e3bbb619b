// Stand-in, Bukkit 1.12 API: an item frame.
package org.bukkit.entity;

import org.bukkit.Rotation;
import org.bukkit.inventory.ItemStack;

public interface ItemFrame extends Entity {
	ItemStack getItem();
	void setItem(ItemStack item);
	Rotation getRotation();
	void setRotation(Rotation rotation);
}
