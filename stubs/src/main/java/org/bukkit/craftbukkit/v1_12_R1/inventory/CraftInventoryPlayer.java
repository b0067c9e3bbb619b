// Stand-in, CraftBukkit 1.12: a player's inventory: slots 0..35, armour (boots, leggings, chestplate, helmet), held slot 0..8.
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import java.util.*;
import org.bukkit.Material;
import org.bukkit.inventory.*;

/**
 * Stacks always cap at 64 regardless of the item's own maximum, unlike the real class.
 */
public class CraftInventoryPlayer implements PlayerInventory {
	private final ItemStack[] items = new ItemStack[36], armor = new ItemStack[4];
	private int held;
	private static ItemStack copy(ItemStack s) { return s == null || s.getType() == Material.AIR ? null : s.clone(); }
	private static ItemStack[] copy(ItemStack[] from, ItemStack[] to) {
		for (int i = 0; i < to.length; i++) to[i] = from != null && i < from.length ? copy(from[i]) : null;
		return to;
	}
	public ItemStack getItem(int index) { return items[index]; }
	public void setItem(int index, ItemStack item) { items[index] = copy(item); }
	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < add.length; i++) {
			int n = add[i].getAmount();
			for (int s = 0; s < 72 && n > 0; s++) {
				ItemStack it = items[s % 36];
				if (s < 36 ? it == null || !it.isSimilar(add[i]) : it != null) continue;
				if (it == null) (items[s % 36] = it = add[i].clone()).setAmount(0);
				int m = Math.min(n, 64 - it.getAmount());
				it.setAmount(it.getAmount() + m);
				n -= m;
			}
			if (n > 0) {
				left.put(i, add[i].clone());
				left.get(i).setAmount(n);
			}
		}
		return left;
	}
	/**
	 * Empties only the 36 main slots, whereas the real class clears armour too.
	 */
	public void clear() { Arrays.fill(items, null); }
	public ItemStack[] getContents() { return copy(items, new ItemStack[36]); }
	public void setContents(ItemStack[] list) { copy(list, items); }
	public ItemStack[] getArmorContents() { return copy(armor, new ItemStack[4]); }
	public void setArmorContents(ItemStack[] list) { copy(list, armor); }
	public void setBoots(ItemStack s) { armor[0] = copy(s); }
	public void setLeggings(ItemStack s) { armor[1] = copy(s); }
	public void setChestplate(ItemStack s) { armor[2] = copy(s); }
	public void setHelmet(ItemStack s) { armor[3] = copy(s); }
	public int getHeldItemSlot() { return held; }
	public void setHeldItemSlot(int slot) {
		if (slot < 0 || slot > 8) throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
		held = slot;
	}
	public ItemStack getItemInHand() { return items[held] == null ? new ItemStack(Material.AIR, 0) : items[held]; }
	public String toString() {
		String s = "held slot " + held;
		for (int i = 0; i < 40; i++) if ((i < 36 ? items[i] : armor[i - 36]) != null) s += ", " + i + ": " + (i < 36 ? items[i] : armor[i - 36]);
		return s;
	}
}
