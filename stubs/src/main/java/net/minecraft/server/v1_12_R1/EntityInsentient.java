// Stand-in, v1_12_R1 internals: a mob's handle, with goal selectors (data only, no AI) and navigation.
package net.minecraft.server.v1_12_R1;

public class EntityInsentient extends EntityLiving {
	public final PathfinderGoalSelector goalSelector = new PathfinderGoalSelector(), targetSelector = new PathfinderGoalSelector();
	private final NavigationAbstract navigation = new NavigationAbstract(this);
	public EntityInsentient() {
		goalSelector.a(0, "float");
		goalSelector.a(5, "stroll");
		goalSelector.a(6, "look");
		targetSelector.a(1, "hurtByTarget");
	}
	public NavigationAbstract getNavigation() { return navigation; }
}
