/*
 * Takes a snapshot of a player's inventory, armor, game mode, location, health, food, experience,
 * effects, flight and scoreboard, then clears the player for play. restore later puts the snapshot
 * back. reset holds the clearing steps that both phases share, so one object must span the time
 * from joining to leaving.
 */
package ro.Syrilor.TheLab.Cache;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.Scoreboard;

public class PlayerData {

    private Player player;
    private ItemStack[] contents, armor;
    private GameMode mode;
    private Location location;
    private double health;
    private int food, level;
    private float exp;
    private Collection<PotionEffect> effects;
    private boolean allowFlight, flying;
    private Scoreboard scoreboard;

    public PlayerData(Player player) {
        this.player = player;
        contents = player.getInventory().getContents();
        armor = player.getInventory().getArmorContents();
        mode = player.getGameMode();
        location = player.getLocation();
        health = player.getHealth();
        food = player.getFoodLevel();
        level = player.getLevel();
        exp = player.getExp();
        // The effects are copied into a new list here because reset, called just below, removes
        // them from the player.
        effects = new ArrayList<>(player.getActivePotionEffects());
        allowFlight = player.getAllowFlight();
        flying = player.isFlying();
        scoreboard = player.getScoreboard();
        // The snapshot must be complete before this call, because reset clears the inventory and
        // effects being saved.
        reset();
        // Level, experience and flight are cleared only on entry and not in reset, because restore
        // sets them itself from the saved values.
        player.setLevel(0);
        player.setExp(0);
        player.setFlying(false);
        player.setAllowFlight(false);
    }

    /**
     * Empties the inventory, sets four empty armor slots, removes every active effect and gives
     * the player full health and food 20.
     */
    public void reset() {
        player.getInventory().clear();
        player.getInventory().setArmorContents(new ItemStack[4]);
        for (PotionEffect effect : player.getActivePotionEffects())
            player.removePotionEffect(effect.getType());
        player.setHealth(player.getMaxHealth());
        player.setFoodLevel(20);
    }

    public void restore(boolean teleport) {
        // The player is cleared first so that no game items or effects stay behind under the
        // restored state.
        reset();
        player.getInventory().setContents(contents);
        player.getInventory().setArmorContents(armor);
        player.setGameMode(mode);
        if (teleport)
            player.teleport(location);
        // The saved health is capped at the current maximum, because Bukkit throws when health is
        // set above it. For example, saved 20 with a maximum of 10 gives 10.
        player.setHealth(Math.min(health, player.getMaxHealth()));
        player.setFoodLevel(food);
        player.setLevel(level);
        player.setExp(exp);
        player.addPotionEffects(effects);
        // Flight must be allowed before flying is set, because Bukkit throws when setFlying(true)
        // is called on a player who may not fly.
        player.setAllowFlight(allowFlight);
        player.setFlying(flying);
        player.setScoreboard(scoreboard);
    }
}
