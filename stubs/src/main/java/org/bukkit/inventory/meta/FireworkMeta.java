// Stand-in, Bukkit 1.12 API: a firework's effects.
package org.bukkit.inventory.meta;

import org.bukkit.FireworkEffect;

public interface FireworkMeta extends ItemMeta {
	void addEffect(FireworkEffect effect);
	FireworkMeta clone();
}
