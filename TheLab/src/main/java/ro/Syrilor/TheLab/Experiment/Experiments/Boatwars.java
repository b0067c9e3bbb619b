/*
 * Boat combat experiment. Each player starts seated in a boat at their own spawn and shoots or
 * hits other players' boats. A valid hit scores a point for the attacker, destroys the victim's
 * boat and reseats the victim in a new boat at a spawn drawn from a pool. The boats are kept in a
 * map with the timer value at their spawn, which gives a short protection window, and players
 * cannot leave or board other boats.
 */
package ro.Syrilor.TheLab.Experiment.Experiments;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Boat;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Vehicle;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.vehicle.VehicleDestroyEvent;
import org.bukkit.event.vehicle.VehicleExitEvent;
import org.bukkit.inventory.ItemStack;

import ro.Syrilor.TheLab.Experiment.Experiment;
import ro.Syrilor.TheLab.Experiment.ExperimentType;
import ro.Syrilor.TheLab.Handler.Game;
import ro.Syrilor.TheLab.HandlerUtils.ItemBuilder;
import ro.Syrilor.TheLab.HandlerUtils.MathUtils;
import ro.Syrilor.TheLab.Main;
import ro.Syrilor.TheLab.Messages;
import ro.Syrilor.TheLab.Scoreboard.ScoreboardStatus;
import ro.Syrilor.TheLab.Version.SpigotSound;

public class Boatwars extends Experiment {

    /**
     * boatspawns is the fixed list of spawn points. randomBoats is a pool drawn from without
     * replacement and refilled once it empties.
     */
    private List<Location> boatspawns, randomBoats;
    /**
     * Maps each live boat to the timer value when it spawned, which is used for spawn protection.
     */
    private HashMap<Vehicle, Integer> boats;

    public Boatwars(Main main, Game g, List<Location> spawnLocations, List<Location> boatspawns) {
        super(main, g, spawnLocations, ExperimentType.BOATWARS);
        randomBoats = new ArrayList<>();
        boats = new HashMap<>();
        this.boatspawns = boatspawns;
    }

    @Override
    public void onStart() {
        int i = 0;
        for (Player player : g.getPlayers()) {
            player.setAllowFlight(true);
            player.getInventory().setHeldItemSlot(0);
            player.getInventory().setItem(0, ItemBuilder.create(Material.BOW, 1, Messages.BOATWARS_ITEM.toString(), null));
            player.getInventory().setItem(10, new ItemStack(Material.ARROW, 60));
            player.getInventory().setItem(11, new ItemStack(Material.ARROW, 60));
            // Player i takes boatspawns entry i, so there must be at least as many boat spawns as
            // players.
            Vehicle ent = player.getWorld().spawn(boatspawns.get(i), Boat.class);
            player.teleport(ent);
            // The player is teleported to the boat before being set as its passenger.
            ent.setPassenger(player);
            boats.put(ent, timer);
            i++;
        }
        randomBoats.addAll(boatspawns);
        super.onStart();
    }

    @Override
    public void preFinish() {
        for (Player player : g.getPlayers()) {
            player.getInventory().setItem(0, null);
            player.getInventory().setItem(10, null);
            player.getInventory().setItem(11, null);
        }
        // Removes every live boat from the world before the map and pool are emptied.
        boats.keySet().forEach(boat -> boat.remove());
        boats.clear();
        randomBoats.clear();
        super.preFinish();
    }

    @Override
    public void onFinish() {
        g.getPlayers().forEach(p -> p.setAllowFlight(false));
        super.onFinish();
    }

    @Override
    public int updateStatus(ScoreboardStatus status) {
        status.updateLine(7, Messages.SCOREBOARD_BOATWARS_FIRSTLINE.toString());
        status.updateLine(6, scores.get(status.getPlayer()) + "");
        return super.updateStatus(status) + 2;
    }

    @Override
    public void removePlayer(Player player) {
        Vehicle boat = null;
        for (Vehicle ent : boats.keySet())
            if (ent.getPassenger() != null && ent.getPassenger().getUniqueId().equals(player.getUniqueId())) {
                boat = ent;
                break;
            }
        if (boat != null) {
            boats.remove(boat);
            boat.remove();
        }
        super.removePlayer(player);
    }

    @EventHandler
    public void onBreak(BlockBreakEvent e) {
        if (g.getPlayers().contains(e.getPlayer()))
            e.setCancelled(true);
    }

    @EventHandler
    public void onHit(ProjectileHitEvent e) {
        Projectile ent = e.getEntity();
        // Only arrows this experiment tracked are removed on impact; other projectiles are left
        // alone.
        if (projectiles.contains(ent)) {
            projectiles.remove(ent);
            ent.remove();
        }
    }

    @EventHandler
    public void onShot(EntityShootBowEvent e) {
        if (e.getEntityType() == EntityType.PLAYER)
            if (g.getPlayers().contains(e.getEntity())) {
                projectiles.add((Projectile) e.getProjectile());
            }
    }

    @EventHandler
    public void onVehicleDestroy(VehicleDestroyEvent e) {
        Vehicle entity = e.getVehicle();
        if (boats.containsKey(entity)) {
            // Tracked boats are never destroyed by the game itself; any real loss goes through the
            // manual removal and respawn below.
            e.setCancelled(true);
            Player damager = null;
            // The attacker is a player hitting directly or the player who shot an arrow; any other
            // attacker, or a boat without a passenger, leaves damager null.
            if (e.getAttacker() != null && entity.getPassenger() != null) {
                if (e.getAttacker().getType() == EntityType.PLAYER) {
                    damager = (Player) e.getAttacker();
                } else if (e.getAttacker().getType() == EntityType.ARROW) {
                    Projectile ent = (Projectile) e.getAttacker();
                    if (ent.getShooter() instanceof Player) {
                        projectiles.remove(ent);
                        damager = (Player) ent.getShooter();
                    }
                }
            }
            // Hits are ignored from a non-player, from someone outside the game, from the
            // passenger of the struck boat, or while the stored timer minus the current timer is
            // under 3. For example, a boat stored at 60 stays protected until the timer reaches
            // 57.
            if (damager == null || !g.getPlayers().contains(damager) || boats.get(entity) - timer < 3
                    || entity.getPassenger().getUniqueId().equals(damager.getUniqueId()))
                return;
            scores.put(damager, scores.get(damager) + 1);
            damager.playSound(damager.getLocation(), SpigotSound.SUCCESSFUL_HIT.getSound(), 1, 1);
            main.getVersion().sendTitle(damager, 0, 30, 0, "", Messages.KILL_TITLE.toString());
            Player p = (Player) entity.getPassenger();
            boats.remove(entity);
            entity.remove();
            main.getVersion().sendTitle(p, 0, 30, 0, "", Messages.BOATWARS_RESPAWN_TITLE.toString());
            entity.getWorld().spigot().playEffect(entity.getLocation(), Effect.PARTICLE_SMOKE, 0, 0, 0.3f, 0.5f, 0.3f, 0, 30, 15);
            // A random spawn is removed from the pool, so respawns spread across all spawns; once
            // the pool is empty it is refilled with every spawn.
            Vehicle newboat = p.getWorld().spawn(randomBoats.remove(MathUtils.randomInt(randomBoats.size())), Boat.class);
            newboat.getWorld().playEffect(newboat.getLocation(), Effect.MOBSPAWNER_FLAMES, 3);
            if (randomBoats.isEmpty())
                randomBoats.addAll(boatspawns);
            p.teleport(newboat);
            newboat.setPassenger(p);
            // The new boat is stored with the current timer, which restarts its protection window.
            boats.put(newboat, timer);
        }
    }

    @EventHandler
    public void onEntityEnter(PlayerInteractEntityEvent e) {
        // Stops players from right-clicking into a tracked boat.
        if (e.getRightClicked().getType() == EntityType.BOAT && boats.containsKey(e.getRightClicked()))
            e.setCancelled(true);
    }

    @EventHandler
    public void onVehicleExit(VehicleExitEvent e) {
        // Cancels dismounting, so a player stays in their boat until it is replaced or removed.
        if (boats.containsKey(e.getVehicle()))
            e.setCancelled(true);
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onMove(PlayerMoveEvent e) {
        Player player = e.getPlayer();
        if (!g.getPlayers().contains(player))
            return;
        // Movement is held only before the experiment starts and while it is not ending.
        if (isStarted || g.isExperimentEnding())
            return;
        // Replaces the move's X and Z with the old ones but keeps the new Y, yaw and pitch, so
        // players can turn but not shift sideways before the start.
        if (e.getFrom().getX() != e.getTo().getX() || e.getFrom().getZ() != e.getTo().getZ()) {
            Location loc = e.getFrom();
            loc.setY(e.getTo().getY());
            loc.setYaw(e.getTo().getYaw());
            loc.setPitch(e.getTo().getPitch());
            e.setTo(loc);
        }
    }

}
