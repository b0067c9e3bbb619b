// Stand-in, CraftBukkit 1.12: an item frame.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import net.minecraft.server.v1_12_R1.Entity;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;

public class CraftItemFrame extends CraftEntity implements ItemFrame {
	private ItemStack item;
	private Rotation rotation = Rotation.NONE;
	public CraftItemFrame(Location l) { super(new Entity(), EntityType.ITEM_FRAME, l); }
	public ItemStack getItem() { return item == null ? new ItemStack(Material.AIR) : item.clone(); }
	public void setItem(ItemStack item) { this.item = item == null ? null : item.clone(); }
	public Rotation getRotation() { return rotation; }
	public void setRotation(Rotation rotation) { this.rotation = rotation; }
	public String toString() { return super.toString() + " " + item + " " + rotation; }
}
