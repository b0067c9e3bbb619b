// Stand-in, CraftBukkit 1.12: a sign snapshot with its four lines.
package org.bukkit.craftbukkit.v1_12_R1.block;

import org.bukkit.block.*;

public class CraftSign extends CraftBlockState implements Sign {
	private final String[] lines;
	public CraftSign(Block b) { super(b); lines = world.getSignLines(x, y, z); }
	public String[] getLines() { return lines; }
	public String getLine(int index) { return lines[index]; }
	public void setLine(int index, String line) { lines[index] = line; }
	protected void apply() { world.setSignLines(x, y, z, lines); }
}
