// Compile-only stand-in of the v1_8_R3 server internals that the v1_8_R3 adapter names; never run.
package net.minecraft.server.v1_8_R3;

public interface IChatBaseComponent {
    class ChatSerializer { public static IChatBaseComponent a(String json) { return null; } }
}
