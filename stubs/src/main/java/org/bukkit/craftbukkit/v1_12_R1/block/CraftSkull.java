// Stand-in, CraftBukkit 1.12: a skull snapshot; update() writes type and rotation (BlockFace ordinal) to the TileEntitySkull.
package org.bukkit.craftbukkit.v1_12_R1.block;

import net.minecraft.server.v1_12_R1.*;
import org.bukkit.SkullType;
import org.bukkit.block.*;

/**
 * Rotation maps to BlockFace by ordinal, unlike the real class's fixed sixteen-step table.
 */
public class CraftSkull extends CraftBlockState implements Skull {
	private SkullType skullType;
	private BlockFace rotation;
	public CraftSkull(Block b) {
		super(b);
		skullType = SkullType.values()[tile().getSkullType()];
		rotation = BlockFace.values()[tile().getRotation()];
	}
	public TileEntitySkull tile() { return (TileEntitySkull) world.getHandle().getTileEntity(new BlockPosition(x, y, z)); }
	public SkullType getSkullType() { return skullType; }
	public void setSkullType(SkullType type) { skullType = type; }
	public BlockFace getRotation() { return rotation; }
	public void setRotation(BlockFace rotation) { this.rotation = rotation; }
	protected void apply() {
		tile().setSkullType(skullType.ordinal());
		tile().setRotation(rotation.ordinal());
	}
	public String toString() { return skullType + " " + rotation + " " + tile().getGameProfile(); }
}
