// Stand-in, Bukkit 1.12 API: an RGB colour.
package org.bukkit;

public final class Color {
	public static final Color RED = fromRGB(0xFF0000), YELLOW = fromRGB(0xFFFF00), LIME = fromRGB(0x00FF00),
		GREEN = fromRGB(0x008000), AQUA = fromRGB(0x00FFFF), BLUE = fromRGB(0x0000FF);
	private final int rgb;
	private Color(int rgb) { this.rgb = rgb; }
	/**
	 * Masks off high bits, where Bukkit rejects them.
	 */
	public static Color fromRGB(int rgb) { return new Color(rgb & 0xFFFFFF); }
	public String toString() { return String.format("#%06X", rgb); }
}
