// Stand-in, Bukkit 1.12 API: a firework effect and its builder.
package org.bukkit;

import java.util.*;

public final class FireworkEffect {
	private final boolean flicker, trail;
	private final List<Color> colors;
	private FireworkEffect(Builder b) { flicker = b.flicker; trail = b.trail; colors = new ArrayList<>(b.colors); }
	public static Builder builder() { return new Builder(); }
	public String toString() { return "FireworkEffect{colors=" + colors + ", flicker=" + flicker + ", trail=" + trail + "}"; }
	public static final class Builder {
		private boolean flicker, trail;
		private final List<Color> colors = new ArrayList<>();
		public Builder flicker(boolean flicker) { this.flicker = flicker; return this; }
		public Builder trail(boolean trail) { this.trail = trail; return this; }
		public Builder withColor(Color... c) { colors.addAll(Arrays.asList(c)); return this; }
		/**
		 * Builds even with no color, unlike Bukkit, which throws.
		 */
		public FireworkEffect build() { return new FireworkEffect(this); }
	}
}
