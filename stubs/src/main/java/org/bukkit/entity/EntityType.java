// Stand-in, Bukkit 1.12 API: the entity kinds of the stand-in.
package org.bukkit.entity;

public enum EntityType {
	PLAYER(Player.class), VILLAGER(Villager.class), ZOMBIE(Zombie.class), SKELETON(null), CREEPER(null),
	BOAT(Boat.class), ARROW(Arrow.class), FIREWORK(Firework.class), ITEM_FRAME(ItemFrame.class);
	private final Class<? extends Entity> cls;
	EntityType(Class<? extends Entity> cls) { this.cls = cls; }
	public Class<? extends Entity> getEntityClass() { return cls; }
}
