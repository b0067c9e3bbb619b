// Stand-in, v1_12_R1 internals: a skull block's data (type, rotation, profile).
package net.minecraft.server.v1_12_R1;

import com.mojang.authlib.GameProfile;

public class TileEntitySkull extends TileEntity {
	private int skullType, rotation;
	private GameProfile profile;
	public GameProfile getGameProfile() { return profile; }
	/**
	 * Only stores the profile; the server's method also sets skull type 3.
	 */
	public void setGameProfile(GameProfile profile) { this.profile = profile; }
	public int getSkullType() { return skullType; }
	public void setSkullType(int type) { skullType = type; }
	public int getRotation() { return rotation; }
	public void setRotation(int rotation) { this.rotation = rotation; }
}
