// Compile-only stand-in of the v1_8_R3 server internals that the v1_8_R3 adapter names; never run.
package net.minecraft.server.v1_8_R3;

public class NavigationAbstract {
    public boolean a(double x, double y, double z, double speed) { return false; }
}
