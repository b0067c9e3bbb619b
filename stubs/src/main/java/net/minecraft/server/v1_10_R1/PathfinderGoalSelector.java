// Compile-only stand-in of the v1_10_R1 server internals that the v1_10_R1 adapter names; never run.
package net.minecraft.server.v1_10_R1;

public class PathfinderGoalSelector {}
