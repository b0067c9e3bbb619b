/*
 * Implements the version operations on the v1_12_R1 internals: titles use Bukkit's own sendTitle,
 * while mob goals, villager navigation and rotation, and skull profiles work on the server handles
 * behind the CraftBukkit wrappers.
 */
package ro.Syrilor.TheLab.Version.v1_12_R1;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.v1_12_R1.BlockPosition;
import net.minecraft.server.v1_12_R1.EntityInsentient;
import net.minecraft.server.v1_12_R1.EntityLiving;
import net.minecraft.server.v1_12_R1.TileEntitySkull;

import org.bukkit.Location;
import org.bukkit.block.Skull;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftEntity;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;

import ro.Syrilor.TheLab.Version.VersionInterface;

public class v1_12_R1 implements VersionInterface {

    @Override
    public void sendTitle(Player player, int fadeIn, int stay, int fadeOut, String title, String subtitle) {
        // Bukkit's sendTitle takes the texts first and the timings after, the reverse of this
        // method's parameter order.
        player.sendTitle(title, subtitle, fadeIn, stay, fadeOut);
    }

    @Override
    public void clearGoals(Entity entity) {
        Object handle = ((CraftEntity) entity).getHandle();
        // Non-mob entities have no goal selectors and are left unchanged.
        if (handle instanceof EntityInsentient) {
            EntityInsentient mob = (EntityInsentient) handle;
            VersionInterface.clearSelectors(mob.goalSelector, mob.targetSelector);
        }
    }

    /**
     * Passes the target and 0.6 to the mob's navigation; the handle is cast to a mob without a
     * check.
     */
    @Override
    public void navigateTo(Villager villager, double x, double y, double z) {
        ((EntityInsentient) ((CraftEntity) villager).getHandle()).getNavigation().a(x, y, z, 0.6);
    }

    @Override
    public void rotateVillager(Villager villager, Location location) {
        EntityLiving handle = (EntityLiving) ((CraftEntity) villager).getHandle();
        // Body yaw, pitch and head yaw are all taken from the location, so the head turns with the
        // body.
        handle.yaw = location.getYaw();
        handle.pitch = location.getPitch();
        handle.setHeadRotation(location.getYaw());
    }

    @Override
    public GameProfile getProfile(Skull skull) {
        return tileEntity(skull).getGameProfile();
    }

    @Override
    public void setProfile(Skull skull, GameProfile profile) {
        tileEntity(skull).setGameProfile(profile);
    }

    private static TileEntitySkull tileEntity(Skull skull) {
        // Looks up the tile entity at the skull's block in its world and casts it to a skull tile
        // entity.
        return (TileEntitySkull) ((CraftWorld) skull.getWorld()).getHandle()
                .getTileEntity(new BlockPosition(skull.getX(), skull.getY(), skull.getZ()));
    }
}
