// Compile-only stand-in of the v1_9_R2 server internals that the v1_9_R2 adapter names; never run.
package net.minecraft.server.v1_9_R2;

import com.mojang.authlib.GameProfile;

public class TileEntitySkull extends TileEntity {
    public GameProfile getGameProfile() { return null; }
    public void setGameProfile(GameProfile profile) {}
}
