// Stand-in, Bukkit 1.12 API: a sign block state.
package org.bukkit.block;

public interface Sign extends BlockState {
	String[] getLines();
	String getLine(int index);
	void setLine(int index, String line);
}
