/*
 * Holds a block together with a facing and a GameProfile. Calling update turns that block into a
 * player skull that carries the profile and faces the stored direction. The version adapter
 * applies the profile, and the chunk is then resent so players see the result.
 */
package ro.Syrilor.TheLab.Cache;

import com.mojang.authlib.GameProfile;

import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Skull;

import ro.Syrilor.TheLab.Version.VersionInterface;

public class SkullBlock {

    private Block skull;
    private BlockFace rotation;
    private GameProfile profile;
    private VersionInterface version;

    public SkullBlock(VersionInterface version, Block skull, BlockFace rotation, GameProfile profile) {
        this.skull = skull;
        this.version = version;
        this.profile = profile;
        this.rotation = rotation;
    }

    public Block getBlock() {
        return skull;
    }

    public void update() {
        skull.setType(Material.SKULL);
        skull.setData((byte) 3);
        // The state is read only after the type has changed, so the cast to Skull works on the new
        // block.
        Skull state = (Skull) skull.getState();
        state.setSkullType(SkullType.PLAYER);
        state.setRotation(rotation);
        state.update();
        // The profile is applied after state.update() has written the skull type and rotation.
        version.setProfile(state, profile);
        // Resends the skull's chunk so clients redraw it with the new profile rather than a plain
        // head.
        skull.getWorld().refreshChunk(skull.getChunk().getX(), skull.getChunk().getZ());
    }
}
