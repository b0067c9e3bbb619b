/*
 * Maps the plugin's version-independent calls onto 1.9 R2 server internals by casting Bukkit
 * objects to their CraftBukkit classes and working on the server handles beneath them. Titles are
 * sent as packets on the player's connection. Mob AI, movement and facing go through the entity
 * handle. Skull profiles live on the skull's tile entity, which is found by block position.
 * Nothing is cached; each call resolves its handle anew.
 */
package ro.Syrilor.TheLab.Version.v1_9_R2;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.v1_9_R2.BlockPosition;
import net.minecraft.server.v1_9_R2.EntityInsentient;
import net.minecraft.server.v1_9_R2.EntityLiving;
import net.minecraft.server.v1_9_R2.IChatBaseComponent.ChatSerializer;
import net.minecraft.server.v1_9_R2.PacketPlayOutTitle;
import net.minecraft.server.v1_9_R2.PacketPlayOutTitle.EnumTitleAction;
import net.minecraft.server.v1_9_R2.PlayerConnection;
import net.minecraft.server.v1_9_R2.TileEntitySkull;

import org.bukkit.Location;
import org.bukkit.block.Skull;
import org.bukkit.craftbukkit.v1_9_R2.CraftWorld;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;

import ro.Syrilor.TheLab.Version.VersionInterface;

public class v1_9_R2 implements VersionInterface {

    @Override
    public void sendTitle(Player player, int fadeIn, int stay, int fadeOut, String title, String subtitle) {
        PlayerConnection connection = ((CraftPlayer) player).getHandle().playerConnection;
        // Timing is sent before the text so that the title and subtitle that follow show with
        // these fade-in, stay and fade-out tick values.
        connection.sendPacket(new PacketPlayOutTitle(EnumTitleAction.TIMES, null, fadeIn, stay, fadeOut));
        connection.sendPacket(new PacketPlayOutTitle(EnumTitleAction.TITLE, ChatSerializer.a(VersionInterface.toJson(title))));
        connection.sendPacket(new PacketPlayOutTitle(EnumTitleAction.SUBTITLE, ChatSerializer.a(VersionInterface.toJson(subtitle))));
    }

    @Override
    public void clearGoals(Entity entity) {
        Object handle = ((CraftEntity) entity).getHandle();
        // Entities without AI selectors, such as players, fall through unchanged and raise no
        // error.
        if (handle instanceof EntityInsentient) {
            EntityInsentient mob = (EntityInsentient) handle;
            VersionInterface.clearSelectors(mob.goalSelector, mob.targetSelector);
        }
    }

    /**
     * Casts the handle with no check and hands the coordinates and 0.6 to the navigation object's
     * a method.
     */
    @Override
    public void navigateTo(Villager villager, double x, double y, double z) {
        ((EntityInsentient) ((CraftEntity) villager).getHandle()).getNavigation().a(x, y, z, 0.6);
    }

    @Override
    public void rotateVillager(Villager villager, Location location) {
        EntityLiving handle = (EntityLiving) ((CraftEntity) villager).getHandle();
        handle.yaw = location.getYaw();
        handle.pitch = location.getPitch();
        // Head rotation is a separate value from body yaw, so it is set as well; without it the
        // head would keep its old facing.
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

    /**
     * Finds the tile entity at the skull's block coordinates each time. Anything other than a
     * skull tile entity at that spot makes the cast fail.
     */
    private static TileEntitySkull tileEntity(Skull skull) {
        return (TileEntitySkull) ((CraftWorld) skull.getWorld()).getHandle()
                .getTileEntity(new BlockPosition(skull.getX(), skull.getY(), skull.getZ()));
    }
}
