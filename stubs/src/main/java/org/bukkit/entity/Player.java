// Stand-in, Bukkit 1.12 API: a player.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends LivingEntity, CommandSender {
	String getDisplayName();
	PlayerInventory getInventory();
	ItemStack getItemInHand();
	void updateInventory();
	GameMode getGameMode();
	void setGameMode(GameMode mode);
	int getLevel();
	void setLevel(int level);
	float getExp();
	void setExp(float exp);
	int getFoodLevel();
	void setFoodLevel(int value);
	boolean getAllowFlight();
	void setAllowFlight(boolean flight);
	boolean isFlying();
	void setFlying(boolean value);
	Scoreboard getScoreboard();
	void setScoreboard(Scoreboard scoreboard);
	void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);
	void playSound(Location location, Sound sound, float volume, float pitch);
	void playSound(Location location, String sound, float volume, float pitch);
	void setPlayerTime(long time, boolean relative);
	void resetPlayerTime();
	void sendPluginMessage(Plugin source, String channel, byte[] message);
	Spigot spigot();
	class Spigot {
		/**
		 * The body is empty here, so no effect is shown, while Spigot's server sends the particles
		 * to the player.
		 */
		public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY, float offsetZ, float speed, int particleCount, int radius) {}
	}
}
