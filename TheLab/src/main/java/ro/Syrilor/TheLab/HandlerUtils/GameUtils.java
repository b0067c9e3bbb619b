/*
 * Static helpers around locations and the server: a comma-separated text form for locations and
 * its reverse, the server package version, an array membership test and an item-frame lookup by
 * block.
 */
package ro.Syrilor.TheLab.HandlerUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.ItemFrame;

public class GameUtils {

    public static String getServerVersion() {
        // Takes the fourth dot-separated part of the server class's package, such as v1_12_R1 from
        // org.bukkit.craftbukkit.v1_12_R1; fewer parts make the index throw.
        return Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
    }

    // Mode 1 stands on the centre of the block, mode 0 keeps the stored values.
    public static Location getDeserializedLocation(String s, int mode) {
        // Null gives null; otherwise six fields world,x,y,z,yaw,pitch are expected and a shorter
        // string throws, while an unknown world name leaves the location's world null.
        if (s == null)
            return null;
        String[] p = s.split(",");
        Location loc = new Location(Bukkit.getWorld(p[0]), Double.parseDouble(p[1]), Double.parseDouble(p[2]),
                Double.parseDouble(p[3]), Float.parseFloat(p[4]), Float.parseFloat(p[5]));
        if (mode == 1) {
            // Mode 1 example: x 10.7, y 64.9, z -3.2 becomes 10.5, 64.0, -3.5 because block
            // coordinates are floored; yaw and pitch are kept.
            loc.setX(loc.getBlockX() + 0.5);
            loc.setY(loc.getBlockY());
            loc.setZ(loc.getBlockZ() + 0.5);
        }
        return loc;
    }

    public static List<Location> getDeserializedLocations(List<String> list, int mode) {
        List<Location> locations = new ArrayList<>();
        for (String s : list)
            locations.add(getDeserializedLocation(s, mode));
        return locations;
    }

    public static String getSerializedLocation(Location l) {
        // Writes world, full coordinates, yaw and pitch in the order getDeserializedLocation reads
        // them; the location's world must be set.
        return l.getWorld().getName() + "," + l.getX() + "," + l.getY() + "," + l.getZ() + "," + l.getYaw() + "," + l.getPitch();
    }

    public static boolean contains(Object[] array, Object o) {
        return Arrays.asList(array).contains(o);
    }

    public static ItemFrame getFrame(Location location) {
        for (ItemFrame frame : location.getWorld().getEntitiesByClass(ItemFrame.class)) {
            Location l = frame.getLocation();
            // Compares block coordinates only, so the first frame found in that block is returned,
            // or null when the world has none there.
            if (l.getBlockX() == location.getBlockX() && l.getBlockY() == location.getBlockY() && l.getBlockZ() == location.getBlockZ())
                return frame;
        }
        return null;
    }
}
