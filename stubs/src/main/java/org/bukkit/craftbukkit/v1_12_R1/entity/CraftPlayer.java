// Stand-in, CraftBukkit 1.12: a connected player; keeps every text, title and sound that reached them.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.server.v1_12_R1.EntityLiving;
import org.bukkit.*;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftInventoryPlayer;
import org.bukkit.entity.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.*;

/**
 * Messages, titles and sounds are only recorded as text, not sent to a client.
 */
public class CraftPlayer extends CraftLivingEntity implements Player {
	private final String name;
	private final List<String> messages = new ArrayList<>();
	public final Set<String> permissions = new HashSet<>();
	private final CraftInventoryPlayer inventory = new CraftInventoryPlayer();
	private final Spigot spigot = new Spigot();
	public boolean op;
	private boolean allowFlight, flying;
	private GameMode gameMode = GameMode.SURVIVAL;
	private int level, food = 20;
	private float exp;
	private long playerTime = -1;
	private Scoreboard scoreboard;
	public CraftPlayer(String name, Location l) {
		super(new EntityLiving(), EntityType.PLAYER, l);
		this.name = name;
		uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		scoreboard = getServer().getScoreboardManager().getMainScoreboard();
	}
	public List<String> getMessages() { return messages; }
	public void sendMessage(String message) { messages.add(message); CraftServer.print(name, message); }
	public String getName() { return name; }
	public String getDisplayName() { return name; }
	/**
	 * Op passes every node here, whereas the real class still refuses an op any permission whose
	 * default is false.
	 */
	public boolean hasPermission(String node) { return op || permissions.contains(node) || getServer().getPluginManager().isDefaultPermission(node); }
	public boolean isOp() { return op; }
	public PlayerInventory getInventory() { return inventory; }
	public ItemStack getItemInHand() { return inventory.getItemInHand(); }
	public void updateInventory() {}
	public GameMode getGameMode() { return gameMode; }
	public void setGameMode(GameMode mode) { gameMode = mode; }
	public int getLevel() { return level; }
	public void setLevel(int level) { this.level = level; }
	public float getExp() { return exp; }
	public void setExp(float exp) { this.exp = exp; }
	public int getFoodLevel() { return food; }
	public void setFoodLevel(int value) { food = value; }
	public boolean getAllowFlight() { return allowFlight; }
	public void setAllowFlight(boolean flight) { allowFlight = flight; flying &= flight; }
	public boolean isFlying() { return flying; }
	public void setFlying(boolean value) {
		if (value && !allowFlight) throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
		flying = value;
	}
	public Scoreboard getScoreboard() { return scoreboard; }
	public void setScoreboard(Scoreboard scoreboard) { this.scoreboard = scoreboard; }
	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		sendMessage("title: " + (title == null ? "" : title) + " | " + (subtitle == null ? "" : subtitle) + " (" + fadeIn + "/" + stay + "/" + fadeOut + ")");
	}
	public void playSound(Location l, Sound sound, float volume, float pitch) { playSound(l, sound.name(), volume, pitch); }
	/**
	 * Records only the sound name, ignoring location, volume and pitch.
	 */
	public void playSound(Location l, String sound, float volume, float pitch) { sendMessage("sound: " + sound); }
	/**
	 * The relative flag is ignored, whereas the real class keeps it.
	 */
	public void setPlayerTime(long time, boolean relative) { playerTime = time; }
	public void resetPlayerTime() { playerTime = -1; }
	public void sendPluginMessage(Plugin source, String channel, byte[] message) { getServer().getMessenger().send(this, source, channel, message); }
	public Spigot spigot() { return spigot; }
	public String toString() { return super.toString() + " " + name + (op ? " op" : ""); }
	public String details() {
		return this + "\n  mode " + gameMode + ", food " + food + ", level " + level + ", exp " + exp + ", allowFlight " + allowFlight + ", flying " + flying
			+ (playerTime < 0 ? "" : ", time " + playerTime) + "\n  inventory: " + inventory + "\n  sidebar: " + scoreboard.getObjective(DisplaySlot.SIDEBAR);
	}
}
