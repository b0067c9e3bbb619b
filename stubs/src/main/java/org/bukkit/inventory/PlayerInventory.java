// Stand-in, Bukkit 1.12 API: a player's 36 slots, armour and held slot.
package org.bukkit.inventory;

import java.util.HashMap;

public interface PlayerInventory {
	ItemStack getItem(int index);
	void setItem(int index, ItemStack item);
	HashMap<Integer, ItemStack> addItem(ItemStack... items);
	void clear();
	ItemStack[] getContents();
	void setContents(ItemStack[] items);
	ItemStack[] getArmorContents();
	void setArmorContents(ItemStack[] items);
	void setHelmet(ItemStack helmet);
	void setChestplate(ItemStack chestplate);
	void setLeggings(ItemStack leggings);
	void setBoots(ItemStack boots);
	int getHeldItemSlot();
	void setHeldItemSlot(int slot);
	ItemStack getItemInHand();
}
