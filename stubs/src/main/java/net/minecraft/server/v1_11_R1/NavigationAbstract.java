// Compile-only stand-in of the v1_11_R1 server internals that the v1_11_R1 adapter names; never run.
package net.minecraft.server.v1_11_R1;

public class NavigationAbstract {
    public boolean a(double x, double y, double z, double speed) { return false; }
}
