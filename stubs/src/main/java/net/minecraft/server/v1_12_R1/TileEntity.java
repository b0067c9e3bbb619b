// Stand-in, v1_12_R1 internals: the extra data of a block.
package net.minecraft.server.v1_12_R1;

public abstract class TileEntity {}
