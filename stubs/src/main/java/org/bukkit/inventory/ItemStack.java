// Stand-in, Bukkit 1.12 API: a stack of items.
package org.bukkit.inventory;

import java.util.*;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftMetaItem;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
	private final Material type;
	private int amount;
	private ItemMeta meta;
	private Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
	public ItemStack(Material type) { this(type, 1); }
	public ItemStack(Material type, int amount) { this.type = type; this.amount = amount; }
	public Material getType() { return type; }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
	public ItemMeta getItemMeta() { return meta != null ? meta.clone() : CraftMetaItem.of(type); }
	public boolean setItemMeta(ItemMeta m) { meta = m == null ? null : m.clone(); return true; }
	/**
	 * Enchantments are kept in a map beside the meta here, while Bukkit stores them in the item's
	 * meta, where getItemMeta shows them.
	 */
	public void addUnsafeEnchantment(Enchantment e, int level) { enchantments.put(e, level); }
	public boolean isSimilar(ItemStack s) { return s != null && s.type == type && Objects.equals(meta, s.meta) && enchantments.equals(s.enchantments); }
	public boolean equals(Object o) { return o instanceof ItemStack && isSimilar((ItemStack) o) && ((ItemStack) o).amount == amount; }
	public int hashCode() { return Objects.hash(type, amount, meta, enchantments); }
	public ItemStack clone() {
		try {
			ItemStack s = (ItemStack) super.clone();
			s.meta = meta == null ? null : meta.clone();
			s.enchantments = new LinkedHashMap<>(enchantments);
			return s;
		} catch (CloneNotSupportedException e) { throw new Error(e); }
	}
	public String toString() { return "ItemStack{" + type + " x " + amount + (meta == null ? "" : ", " + meta) + (enchantments.isEmpty() ? "" : ", " + enchantments) + "}"; }
}
