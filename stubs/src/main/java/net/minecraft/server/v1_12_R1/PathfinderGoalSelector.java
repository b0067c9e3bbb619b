// Stand-in, v1_12_R1 internals: a mob's goals (b) and running goals (c).
package net.minecraft.server.v1_12_R1;

import java.util.LinkedHashSet;
import java.util.Set;

public class PathfinderGoalSelector {
	private final Set<Object> b = new LinkedHashSet<>(), c = new LinkedHashSet<>();
	public void a(int priority, Object goal) { b.add(goal); c.add(goal); }
	public String toString() { return b + " running " + c; }
}
