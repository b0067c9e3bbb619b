// Stand-in, CraftBukkit 1.12: a scoreboard with objectives and scores (1.12 length limits).
package org.bukkit.craftbukkit.v1_12_R1.scoreboard;

import java.util.*;
import org.bukkit.scoreboard.*;

public class CraftScoreboard implements Scoreboard {
	private final Map<String, Obj> objectives = new LinkedHashMap<>();
	/**
	 * The criteria argument is ignored here, while CraftBukkit uses it to set the objective's
	 * criterion.
	 */
	public Objective registerNewObjective(String name, String criteria) {
		if (name.length() > 16) throw new IllegalArgumentException("The name '" + name + "' is longer than the limit of 16 characters");
		if (objectives.containsKey(name)) throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
		Obj o = new Obj(name);
		objectives.put(name, o);
		return o;
	}
	public Objective getObjective(DisplaySlot slot) {
		for (Obj o : objectives.values()) if (o.slot == slot) return o;
		return null;
	}
	public Set<String> getEntries() {
		Set<String> r = new LinkedHashSet<>();
		for (Obj o : objectives.values()) r.addAll(o.scores.keySet());
		return r;
	}
	public void resetScores(String entry) { for (Obj o : objectives.values()) o.scores.remove(entry); }
	private class Obj implements Objective {
		private String displayName;
		private DisplaySlot slot;
		private final Map<String, Integer> scores = new LinkedHashMap<>();
		Obj(String name) { displayName = name; }
		public String getDisplayName() { return displayName; }
		public void setDisplayName(String displayName) {
			if (displayName.length() > 32) throw new IllegalArgumentException("Display name '" + displayName + "' is longer than the limit of 32 characters");
			this.displayName = displayName;
		}
		public void setDisplaySlot(DisplaySlot slot) {
			for (Obj o : objectives.values()) if (o.slot == slot) o.slot = null;
			this.slot = slot;
		}
		public Score getScore(String entry) {
			if (entry.length() > 40) throw new IllegalArgumentException("Score '" + entry + "' is longer than the limit of 40 characters");
			return new Score() {
				public int getScore() { return scores.getOrDefault(entry, 0); }
				public void setScore(int score) { scores.put(entry, score); }
			};
		}
		public String toString() {
			StringBuilder b = new StringBuilder(displayName);
			scores.entrySet().stream().sorted((a, c) -> c.getValue() - a.getValue()).forEach(e -> b.append(" | ").append(e.getValue()).append(" ").append(e.getKey()));
			return b.toString();
		}
	}
}
