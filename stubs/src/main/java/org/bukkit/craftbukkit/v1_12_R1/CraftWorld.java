// Stand-in, CraftBukkit 1.12: an in-memory world (blocks in maps, entities in a list).
package org.bukkit.craftbukkit.v1_12_R1;

import java.util.*;
import net.minecraft.server.v1_12_R1.*;
import org.bukkit.*;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_12_R1.block.CraftBlock;
import org.bukkit.craftbukkit.v1_12_R1.entity.*;
import org.bukkit.entity.*;
import org.bukkit.entity.Entity;

/**
 * Holds blocks, signs and entities in memory, with a fixed name and spawn point; spawnEntity makes
 * only the listed types and throws for the rest, which the real class can spawn.
 */
public class CraftWorld implements World {
	private final CraftServer server;
	private final WorldServer handle = new WorldServer(this);
	private final Map<BlockPosition, Material> types = new HashMap<>();
	private final Map<BlockPosition, Byte> data = new HashMap<>();
	private final Map<BlockPosition, String[]> signs = new HashMap<>();
	public final List<CraftEntity> entities = new ArrayList<>();
	private final Spigot spigot = new Spigot();
	public CraftWorld(CraftServer server) { this.server = server; }
	public WorldServer getHandle() { return handle; }
	public CraftServer getServer() { return server; }
	public String getName() { return "world"; }
	public Material getType(int x, int y, int z) { return types.getOrDefault(new BlockPosition(x, y, z), Material.AIR); }
	public byte getData(int x, int y, int z) { return data.getOrDefault(new BlockPosition(x, y, z), (byte) 0); }
	public String[] getSignLines(int x, int y, int z) { return signs.getOrDefault(new BlockPosition(x, y, z), new String[] {"", "", "", ""}).clone(); }
	public void setSignLines(int x, int y, int z, String[] lines) { signs.put(new BlockPosition(x, y, z), lines.clone()); }
	public void setBlock(int x, int y, int z, Material type, byte d) {
		BlockPosition p = new BlockPosition(x, y, z);
		if (type != types.getOrDefault(p, Material.AIR)) {
			signs.remove(p);
			handle.setTileEntity(p, type == Material.SKULL ? new TileEntitySkull() : null);
		}
		types.put(p, type);
		data.put(p, d);
	}
	public Block getBlockAt(int x, int y, int z) { return new CraftBlock(this, x, y, z); }
	public Block getBlockAt(Location l) { return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ()); }
	public Chunk getChunkAt(int x, int z) { return new CraftChunk(x, z); }
	/**
	 * Only returns true, whereas the real class resends the chunk to players.
	 */
	public boolean refreshChunk(int x, int z) { return true; }
	public Location getSpawnLocation() { return new Location(this, 0.5, 64, 0.5); }
	public List<Entity> getEntities() { return new ArrayList<>(entities); }
	public <T extends Entity> Collection<T> getEntitiesByClass(Class<T> cls) {
		List<T> r = new ArrayList<>();
		for (Entity e : entities) if (cls.isInstance(e)) r.add(cls.cast(e));
		return r;
	}
	public CraftEntity getEntity(int id) {
		for (CraftEntity e : entities) if (e.getEntityId() == id) return e;
		throw new IllegalArgumentException("no entity #" + id);
	}
	public <T extends Entity> T spawn(Location l, Class<T> cls) {
		for (EntityType t : EntityType.values()) if (t.getEntityClass() == cls && t != EntityType.PLAYER) return cls.cast(spawnEntity(l, t));
		throw new IllegalArgumentException("Cannot spawn an entity for " + cls.getName());
	}
	public Entity spawnEntity(Location l, EntityType type) {
		CraftEntity e;
		switch (type) {
			case VILLAGER: e = new CraftVillager(l); break;
			case ZOMBIE: e = new CraftZombie(l); break;
			case SKELETON: case CREEPER: e = new CraftLivingEntity(new EntityInsentient(), type, l); break;
			case BOAT: e = new CraftBoat(l); break;
			case ARROW: e = new CraftArrow(l, null); break;
			case FIREWORK: e = new CraftFirework(l); break;
			case ITEM_FRAME: e = new CraftItemFrame(l); break;
			default: throw new IllegalArgumentException("Cannot spawn an entity for " + type);
		}
		entities.add(e);
		return e;
	}
	/**
	 * Does nothing, whereas the real class sends the effect to nearby players.
	 */
	public void playEffect(Location l, Effect effect, int data) {}
	public void playSound(Location l, Sound sound, float volume, float pitch) {
		for (Player p : getEntitiesByClass(Player.class)) if (p.getLocation().distance(l) <= 16 * Math.max(1, volume)) p.playSound(l, sound, volume, pitch);
	}
	public Spigot spigot() { return spigot; }
}
