/*
 * Describes an axis-aligned box of blocks between two corners and lists the blocks inside it.
 */
package ro.Syrilor.TheLab.HandlerUtils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;

public class Selection {

    private World world;
    private int minX, minY, minZ, maxX, maxY, maxZ;

    /**
     * Each axis is sorted, so corners may come in any order; the world is taken from the first
     * corner only.
     */
    public Selection(Location a, Location b) {
        world = a.getWorld();
        minX = Math.min(a.getBlockX(), b.getBlockX());
        minY = Math.min(a.getBlockY(), b.getBlockY());
        minZ = Math.min(a.getBlockZ(), b.getBlockZ());
        maxX = Math.max(a.getBlockX(), b.getBlockX());
        maxY = Math.max(a.getBlockY(), b.getBlockY());
        maxZ = Math.max(a.getBlockZ(), b.getBlockZ());
    }

    /**
     * Both bounds are included, so corners (0,0,0) and (1,2,3) give 2 × 3 × 4 = 24 blocks, with z
     * varying fastest, then y, then x.
     */
    public List<Block> getBlocks() {
        List<Block> blocks = new ArrayList<>();
        for (int x = minX; x <= maxX; x++)
            for (int y = minY; y <= maxY; y++)
                for (int z = minZ; z <= maxZ; z++)
                    blocks.add(world.getBlockAt(x, y, z));
        return blocks;
    }
}
