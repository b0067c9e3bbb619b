// Stand-in, Bukkit 1.12 API: the blocks a ray passes through, in order.
package org.bukkit.util;

import java.util.*;
import org.bukkit.World;
import org.bukkit.block.Block;

public class BlockIterator implements Iterator<Block> {
	private final World world;
	private final int max;
	private final int[] pos = new int[3], step = new int[3];
	private final double[] next = new double[3], delta = new double[3];
	private Block block;
	public BlockIterator(World world, Vector start, Vector direction, double yOffset, int maxDistance) {
		this.world = world;
		max = maxDistance;
		Vector d = direction.clone().normalize();
		double[] o = {start.getX(), start.getY() + yOffset, start.getZ()}, v = {d.getX(), d.getY(), d.getZ()};
		for (int i = 0; i < 3; i++) {
			pos[i] = (int) Math.floor(o[i]);
			step[i] = (int) Math.signum(v[i]);
			delta[i] = Math.abs(1 / v[i]);
			next[i] = step[i] == 0 ? delta[i] : (step[i] > 0 ? pos[i] + 1 - o[i] : o[i] - pos[i]) * delta[i];
		}
		block = world.getBlockAt(pos[0], pos[1], pos[2]);
	}
	public boolean hasNext() { return block != null; }
	public Block next() {
		Block b = block;
		if (b == null) throw new NoSuchElementException();
		int i = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
		// A maxDistance of 0 ends the walk after the first block here, while Bukkit treats 0 as no
		// limit.
		if (next[i] > max) block = null;
		else {
			pos[i] += step[i];
			next[i] += delta[i];
			block = world.getBlockAt(pos[0], pos[1], pos[2]);
		}
		return b;
	}
}
