// Stand-in, CraftBukkit 1.12: a firework's meta.
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import java.util.*;
import org.bukkit.FireworkEffect;
import org.bukkit.inventory.meta.FireworkMeta;

public class CraftMetaFirework extends CraftMetaItem implements FireworkMeta {
	private List<FireworkEffect> effects = new ArrayList<>();
	/**
	 * A null effect is added as is here, unlike CraftBukkit, which throws.
	 */
	public void addEffect(FireworkEffect effect) { effects.add(effect); }
	public CraftMetaFirework clone() {
		CraftMetaFirework m = (CraftMetaFirework) super.clone();
		m.effects = new ArrayList<>(effects);
		return m;
	}
	public String toString() { return "firework" + effects; }
}
