// Stand-in, Bukkit 1.12 API: a player clicks a block or the air.
package org.bukkit.event.player;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;
import org.bukkit.event.Cancellable;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable {
	private final Action action;
	private final ItemStack item;
	private final Block clicked;
	private boolean cancel;
	public PlayerInteractEvent(Player who, Action action, ItemStack item, Block clickedBlock) { super(who); this.action = action; this.item = item; clicked = clickedBlock; }
	public Action getAction() { return action; }
	public ItemStack getItem() { return item; }
	public Material getMaterial() { return item == null ? Material.AIR : item.getType(); }
	public Block getClickedBlock() { return clicked; }
	public boolean isCancelled() { return cancel; }
	/**
	 * This is a plain flag here, while Bukkit derives cancellation from whether use of the clicked
	 * block is denied, and setting it also denies use of the item.
	 */
	public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
