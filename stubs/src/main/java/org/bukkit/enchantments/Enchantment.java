// Stand-in, Bukkit 1.12 API: enchantments.
package org.bukkit.enchantments;

public class Enchantment {
	public static final Enchantment DURABILITY = new Enchantment("DURABILITY");
	private final String name;
	protected Enchantment(String name) { this.name = name; }
	/**
	 * Gives the bare name, unlike Bukkit's Enchantment[id, name] form.
	 */
	public String toString() { return name; }
}
