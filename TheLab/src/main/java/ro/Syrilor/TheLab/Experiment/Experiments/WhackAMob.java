/*
 * Runs a shooting round. Game players get a bow and 120 arrows, and ten mobs of random kind spawn
 * at random free mob points with their goals cleared. Each player arrow that hits one scores the
 * distance from shooter to mob in whole blocks. A point moves from the spawns list into the mobs
 * map when a mob takes it and back when that mob is hit or the round ends, so a taken point is not
 * reused. Once five or fewer mobs remain, five more spawn. Before the start, players cannot move
 * sideways.
 */
package ro.Syrilor.TheLab.Experiment.Experiments;

import java.util.HashMap;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

import ro.Syrilor.TheLab.Experiment.Experiment;
import ro.Syrilor.TheLab.Experiment.ExperimentType;
import ro.Syrilor.TheLab.Handler.Game;
import ro.Syrilor.TheLab.HandlerUtils.ItemBuilder;
import ro.Syrilor.TheLab.HandlerUtils.MathUtils;
import ro.Syrilor.TheLab.Main;
import ro.Syrilor.TheLab.Messages;
import ro.Syrilor.TheLab.Scoreboard.ScoreboardStatus;
import ro.Syrilor.TheLab.Version.SpigotSound;

public class WhackAMob extends Experiment {

	/**
	 * Holds free mob points, not player spawns; it hides the inherited spawns field, so in this
	 * class spawns means mob points.
	 */
	private List<Location> spawns;
	private EntityType[] types = new EntityType[3];
	/**
	 * Maps each live mob to the point it took. Its keys also decide whether a combusting or hit
	 * entity belongs to this round.
	 */
	private HashMap<Entity, Location> mobs = new HashMap<>();

	public WhackAMob(Main main, Game g, List<Location> spawns, List<Location> mobspawns) {
		super(main, g, spawns, ExperimentType.WHACKAMOB);
		this.spawns = mobspawns;
		types[0] = EntityType.SKELETON;
		types[1] = EntityType.ZOMBIE;
		types[2] = EntityType.CREEPER;
	}

	@Override
	public void onStart() {
		for (Player p : g.getPlayers()) {
			p.getInventory().setHeldItemSlot(0);
			p.getInventory().setItem(0, ItemBuilder.create(Material.BOW, 1, Messages.WHACKAMOB_ITEM.toString(), null));
			// Slots 10 and 11 lie in the main inventory, not the hotbar; two stacks of 60 give 120
			// arrows.
			p.getInventory().setItem(10, new ItemStack(Material.ARROW, 60));
			p.getInventory().setItem(11, new ItemStack(Material.ARROW, 60));
		}
		// Each pass removes one point from spawns, so ten free points are needed here.
		for (int i = 0; i < 10; i++) {
			Location loc = spawns.remove(MathUtils.randomInt(spawns.size()));
			Entity e = loc.getWorld().spawnEntity(loc, types[MathUtils.randomInt(types.length)]);
			if (e.getType() == EntityType.ZOMBIE) {
				((Zombie) e).setBaby(false);
			}
			e.setVelocity(new Vector(0, 0.6, 0));
			mobs.put(e, loc);
			main.getVersion().clearGoals(e);
		}
		super.onStart();
	}

	@Override
	public void preFinish() {
		for (Player p : g.getPlayers()) {
			p.getInventory().setItem(0, null);
			p.getInventory().setItem(10, null);
			p.getInventory().setItem(11, null);
		}
		// Mobs are removed and their points returned to spawns before the map is cleared; clearing
		// first would lose the points.
		mobs.keySet().forEach(e -> e.remove());
		mobs.values().forEach(loc -> spawns.add(loc));
		mobs.clear();
		super.preFinish();
	}

	@Override
	public int updateStatus(ScoreboardStatus status) {
		status.updateLine(7, Messages.SCOREBOARD_WHACKAMOB_FIRSTLINE.toString());
		status.updateLine(6, scores.get(status.getPlayer()) + "");
		return super.updateStatus(status) + 3;
	}

	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		Player p = e.getPlayer();
		if (g.getPlayers().contains(p)) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onShot(EntityShootBowEvent e) {
		if (e.getEntityType() == EntityType.PLAYER) {
			if (g.getPlayers().contains(e.getEntity())) {
				projectiles.add((Projectile) e.getProjectile());
			}
		}
	}

	@EventHandler
	public void onCombust(EntityCombustEvent e) {
		// Round mobs never burn, so undead types survive in daylight.
		if (mobs.containsKey(e.getEntity())) {
			e.setCancelled(true);
		}
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onMove(PlayerMoveEvent event) {
		Player p = event.getPlayer();
		if (g.getPlayers().contains(p)) {
			// Only before the start and outside the ending phase are moves restricted.
			if (isStarted || g.isExperimentEnding()) {
				return;
			}
			// A horizontal move is snapped back to the old x and z. The new height, yaw and pitch
			// are kept, so players can still look around, jump and fall.
			if (event.getFrom().getX() != event.getTo().getX() || event.getFrom().getZ() != event.getTo().getZ()) {
				Location f = event.getFrom();
				f.setY(event.getTo().getY());
				f.setYaw(event.getTo().getYaw());
				f.setPitch(event.getTo().getPitch());
				event.setTo(f);
			}
		}
	}

	@EventHandler
	public void onHit(ProjectileHitEvent e) {
		if (e.getEntityType() == EntityType.ARROW) {
			Projectile p = e.getEntity();
			if (projectiles.contains(p)) {
				projectiles.remove(p);
				p.remove();
			}
		}
	}

	@EventHandler
	public void onProjectileHit(EntityDamageByEntityEvent e) {
		Entity t = e.getEntity();
		// Only projectile damage to a tracked mob is handled; the damager is cast to Projectile on
		// that basis.
		if (e.getCause() == EntityDamageEvent.DamageCause.PROJECTILE && mobs.containsKey(t)) {
			Projectile p = (Projectile) e.getDamager();
			Player pl = p.getShooter() instanceof Player ? (Player) p.getShooter() : null;
			if (g.getPlayers().contains(pl)) {
				// Cancelled, so the mob takes no damage; it is removed directly below.
				e.setCancelled(true);
				projectiles.remove(p);
				p.remove();
				// Distance is truncated: a mob 23.7 blocks away gives 23 points.
				scores.put(pl, scores.get(pl) + (int) pl.getLocation().distance(t.getLocation()));
				// The mob's point goes back to spawns before the mob is removed.
				spawns.add(mobs.remove(t));
				t.remove();
				pl.playSound(pl.getLocation(),
						SpigotSound.SUCCESSFUL_HIT.getSound(), 1, 1);
				// Starting from ten mobs, each hit drops the count; hits leaving 9 down to 6
				// return here, and the hit that leaves 5 spawns five more, back to 10.
				if (mobs.size() > 5) {
					return;
				}
				for (int i = 0; i < 5; i++) {
					Location loc = spawns.remove(MathUtils.randomInt(spawns.size()));
					Entity en = loc.getWorld().spawnEntity(loc, types[MathUtils.randomInt(types.length)]);
					if (en.getType() == EntityType.ZOMBIE) {
						Zombie z = (Zombie) en;
						z.setBaby(false);
						// Villager zombies are turned into plain ones, so every zombie spawned
						// here is an adult normal zombie.
						if (z.isVillager()) {
							z.setVillager(false);
						}
					}
					en.setVelocity(new Vector(0, 0.6, 0));
					mobs.put(en, loc);
					main.getVersion().clearGoals(en);
				}
			}
		}
	}
}
