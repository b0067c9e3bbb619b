// Stand-in, v1_12_R1 internals: a block position.
package net.minecraft.server.v1_12_R1;

public class BlockPosition {
	private final int x, y, z;
	public BlockPosition(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
	public int getX() { return x; }
	public int getY() { return y; }
	public int getZ() { return z; }
	public boolean equals(Object o) { return o instanceof BlockPosition && ((BlockPosition) o).x == x && ((BlockPosition) o).y == y && ((BlockPosition) o).z == z; }
	public int hashCode() { return (y + z * 31) * 31 + x; }
	/**
	 * Gives "x,y,z" here, where the real class gives BlockPosition{x=…, y=…, z=…}.
	 */
	public String toString() { return x + "," + y + "," + z; }
}
