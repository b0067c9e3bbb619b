// Compile-only stand-in of the v1_8_R3 server internals that the v1_8_R3 adapter names; never run.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle implements Packet {
    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text) {}
    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text, int fadeIn, int stay, int fadeOut) {}
    public enum EnumTitleAction { TITLE, SUBTITLE, TIMES }
}
