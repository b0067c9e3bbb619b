// Stand-in, Bukkit 1.12 API: potion effect types.
package org.bukkit.potion;

public class PotionEffectType {
	/**
	 * Only six types exist here, while Bukkit defines many more.
	 */
	public static final PotionEffectType SPEED = new PotionEffectType("SPEED"), JUMP = new PotionEffectType("JUMP"),
		CONFUSION = new PotionEffectType("CONFUSION"), NIGHT_VISION = new PotionEffectType("NIGHT_VISION"),
		INCREASE_DAMAGE = new PotionEffectType("INCREASE_DAMAGE"), REGENERATION = new PotionEffectType("REGENERATION");
	private final String name;
	protected PotionEffectType(String name) { this.name = name; }
	public String getName() { return name; }
}
