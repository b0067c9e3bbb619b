/*
 * Runs a player-versus-player round. onStart equips every game player with a sword, a bow, ten
 * arrows and armour. The listeners cancel block breaking and any damage before the start, track
 * the arrows players shoot, and turn clicked skull blocks into one-use powerups chosen by the
 * block beneath. A hit that would kill is cancelled and counted instead: the attacker's entry in
 * the shared scores map rises, and the victim is healed, sent to a random spawn and restocked.
 * Taken skulls are kept in restore, put back during the round by run and once more by preFinish,
 * which also strips the players.
 */
package ro.Syrilor.TheLab.Experiment.Experiments;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Skull;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import ro.Syrilor.TheLab.Cache.SkullBlock;
import ro.Syrilor.TheLab.Experiment.Experiment;
import ro.Syrilor.TheLab.Experiment.ExperimentType;
import ro.Syrilor.TheLab.Handler.Game;
import ro.Syrilor.TheLab.HandlerUtils.ItemBuilder;
import ro.Syrilor.TheLab.HandlerUtils.MathUtils;
import ro.Syrilor.TheLab.Main;
import ro.Syrilor.TheLab.Messages;
import ro.Syrilor.TheLab.Scoreboard.ScoreboardStatus;
import ro.Syrilor.TheLab.Version.SpigotSound;

public class Fight extends Experiment {

	/**
	 * Powerup spots, each moved to its block centre by the constructor; run shows particles at a
	 * spot only while a skull stands there.
	 */
	private List<Location> powerups = new ArrayList<>();
	/**
	 * Snapshots of skulls players took; each replay calls update() and then clears the list, so no
	 * snapshot is placed twice.
	 */
	private List<SkullBlock> restore = new ArrayList<>();

	public Fight(Main main, Game g, List<Location> spawns, List<Location> powerups) {
		super(main, g, spawns, ExperimentType.FIGHT);
		// Adds 0.5 to each block coordinate, so block x 12 becomes 12.5. The caller's Location
		// objects are changed in place, not copied.
		for (Location l : powerups) {
			l.setX(l.getBlockX() + 0.5);
			l.setY(l.getBlockY() + 0.5);
			l.setZ(l.getBlockZ() + 0.5);
			this.powerups.add(l);
		}
	}

	@Override
	public void onStart() {
		for (Player p : g.getPlayers()) {
			p.getInventory().setHeldItemSlot(0);
			ItemStack fightSword = ItemBuilder.create(Material.WOOD_SWORD, 1, Messages.FIGHTSWORD_ITEM.toString(),
					null);
			// Unbreaking 100, added unsafely past the normal maximum, keeps the wooden sword from
			// wearing out during the round.
			fightSword.addUnsafeEnchantment(Enchantment.DURABILITY, 100);
			p.getInventory().setItem(0, fightSword);
			p.getInventory().setItem(1, ItemBuilder.create(Material.BOW, 1, Messages.FIGHTBOW_ITEM.toString(), null));
			p.getInventory().setItem(8, new ItemStack(Material.ARROW, 10));
			p.getInventory().setHelmet(new ItemStack(Material.IRON_HELMET));
			p.getInventory().setChestplate(new ItemStack(Material.CHAINMAIL_CHESTPLATE));
			p.getInventory().setLeggings(new ItemStack(Material.GOLD_LEGGINGS));
			p.getInventory().setBoots(new ItemStack(Material.IRON_BOOTS));
		}
		super.onStart();
	}

	@Override
	public void preFinish() {
		for (Player p : g.getPlayers()) {
			p.getInventory().clear();
			p.setHealth(p.getMaxHealth());
			p.getInventory().setArmorContents(null);
			// Removes every active effect, including powerups still running, so none carry over
			// past the round.
			for (PotionEffect ef : p.getActivePotionEffects()) {
				p.removePotionEffect(ef.getType());
			}
		}
		// Puts back skulls taken since the last replay, leaving the arena whole for later use.
		for (SkullBlock block : restore) {
			block.update();
		}
		restore.clear();
		super.preFinish();
	}

	@Override
	public int updateStatus(ScoreboardStatus status) {
		status.updateLine(7, Messages.SCOREBOARD_FIGHT_FIRSTLINE.toString());
		status.updateLine(6, scores.get(status.getPlayer()) + "");
		return super.updateStatus(status) + 2;
	}

	@Override
	public void run(long clock) {
		// Every 10 clock ticks, particles mark the spots whose skull is still present, so a taken
		// powerup shows nothing until it is restored.
		if (clock % 10 == 0) {
			for (Location l : powerups) {
				if (l.getBlock().getType() == Material.SKULL) {
					l.getWorld().spigot().playEffect(l, Effect.HAPPY_VILLAGER, 0, 0, 0.3f, 0.3f, 0.3f, 0.1f, 6, 16);
				}
			}
		}
		// Checked on ticks divisible by 20. When timer is below 90 and a multiple of 30, for
		// example 60 or 30, all taken skulls reappear.
		if (timer < 90 && clock % 20 == 0) {
			if (timer % 30 == 0) {
				for (SkullBlock block : restore) {
					block.update();
				}
				restore.clear();
			}
		}
		super.run(clock);
	}

	@EventHandler
	public void onBreak(BlockBreakEvent event) {
		Player p = event.getPlayer();
		if (g.getPlayers().contains(p)) {
			event.setCancelled(true);
		}
	}

	@EventHandler
	public void onInteract(PlayerInteractEvent event) {
		Player p = event.getPlayer();
		// Skulls can only be taken once the round has started.
		if (g.getPlayers().contains(p) && isStarted) {
			Block b = event.getClickedBlock();
			if (b != null) {
				if (b.getType() == Material.SKULL) {
					// The snapshot is built from the skull's state before the block becomes air,
					// because the profile can no longer be read afterwards.
					this.restore.add(new SkullBlock(main.getVersion(), b, BlockFace.NORTH,
							main.getVersion().getProfile((Skull) b.getState())));
					b.setType(Material.AIR);
					p.playSound(p.getLocation(),
							SpigotSound.CHICKEN_EGG_POP.getSound(), 1, 1);
					// The powerup depends on the block under the skull. Any other block gives
					// nothing, but the skull is still taken. Each effect lasts 200 ticks.
					Block under = b.getRelative(BlockFace.DOWN);
					if (under.getType() == Material.DIAMOND_BLOCK) {
						p.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 200, 1));
						p.sendMessage(Messages.PREFIX + " "
								+ Messages.FIGHT_POWERUP.toString().replace("%powerup%", "Toughness"));
					} else if (under.getType() == Material.REDSTONE_BLOCK) {
						p.sendMessage(Messages.PREFIX + " "
								+ Messages.FIGHT_POWERUP.toString().replace("%powerup%", "Regeneration"));
						p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 200, 3));
					} else if (under.getType() == Material.ENDER_PORTAL_FRAME) {
						p.sendMessage(Messages.PREFIX + " "
								+ Messages.FIGHT_POWERUP.toString().replace("%powerup%", "EnderPearls"));
						p.getInventory().addItem(new ItemStack(Material.ENDER_PEARL, 2));
					} else if (under.getType() == Material.EMERALD_BLOCK) {
						p.sendMessage(Messages.PREFIX + " "
								+ Messages.FIGHT_POWERUP.toString().replace("%powerup%", "Jump"));
						p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 200, 5));
					} else if (under.getType() == Material.PACKED_ICE) {
						p.sendMessage(Messages.PREFIX + " "
								+ Messages.FIGHT_POWERUP.toString().replace("%powerup%", "Speed"));
						p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200, 2));
					}
					// Cancelled, so the click does not go on to the normal block interaction.
					event.setCancelled(true);
				}
			}
		}
	}

	/**
	 * Runs after lower-priority listeners, so it undoes any cancellation they made of magic
	 * regeneration for game players; otherwise the Regeneration powerup would heal nothing.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onHealthRegain(EntityRegainHealthEvent event) {
		if (event.getEntity().getType() == EntityType.PLAYER && g.getPlayers().contains(event.getEntity())) {
			if (event.getRegainReason() == EntityRegainHealthEvent.RegainReason.MAGIC_REGEN) {
				event.setCancelled(false);
			}
		}
	}

	@EventHandler
	public void onShot(EntityShootBowEvent e) {
		if (e.getEntityType() == EntityType.PLAYER) {
			if (g.getPlayers().contains(e.getEntity())) {
				// Records player arrows so onHit and onDamage can delete them instead of leaving
				// them in the world.
				projectiles.add((Projectile) e.getProjectile());
			}
		}
	}

	@EventHandler
	public void onDamage(EntityDamageEvent e) {
		if (g.getPlayers().contains(e.getEntity())) {
			if (!isStarted) {
				e.setCancelled(true);
			}
		}
	}

	@EventHandler
	public void onHit(ProjectileHitEvent e) {
		if (e.getEntityType() == EntityType.ARROW) {
			Projectile p = e.getEntity();
			// Only tracked arrows are removed on landing; arrows from other shooters stay.
			if (projectiles.contains(p)) {
				projectiles.remove(p);
				p.remove();
			}
		}
	}

	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e) {
		// Before the start, every entity-on-entity damage event is cancelled, not only those
		// involving game players.
		if (!isStarted) {
			e.setCancelled(true);
		} else {
			if (e.getEntityType() == EntityType.PLAYER) {
				Player t = (Player) e.getEntity();
				Player p = null;
				if (e.getDamager().getType() == EntityType.PLAYER) {
					p = (Player) e.getDamager();
				} else if (e.getDamager().getType() == EntityType.ARROW) {
					// For arrow damage the attacker is the shooter if that is a player. A tracked
					// arrow is deleted when it hits a game player.
					Projectile arrow = (Projectile) e.getDamager();
					if (arrow.getShooter() instanceof Player)
						p = (Player) arrow.getShooter();
					if (g.getPlayers().contains(t)) {
						if (projectiles.contains(arrow)) {
							projectiles.remove(arrow);
							arrow.remove();
						}
					}
				} else {
					// Other damagers, such as mobs, are ignored and their damage applies normally.
					return;
				}
				if (g.getPlayers().contains(t) && g.getPlayers().contains(p)) {
					// Lethal test: 7 damage against 6 health counts as a kill, while 5 lets the
					// hit through normally. Without cancelling, the victim would actually die.
					if (e.getDamage() >= t.getHealth()) {
						scores.put(p, scores.get(p) + 1);
						main.getVersion().sendTitle(p, 0, 30, 0, "", Messages.KILL_TITLE.toString());
						p.playSound(p.getLocation(), SpigotSound.SUCCESSFUL_HIT.getSound(), 1, 1);
						// The victim is healed first and then sent to a random player spawn.
						t.setHealth(t.getMaxHealth());
						main.getVersion().sendTitle(t, 0, 30, 0, "", Messages.FIGHT_KILL_TITLE.toString());
						t.teleport(spawns.get(MathUtils.randomInt(spawns.size())));
						t.damage(0);
						for (PotionEffect ef : t.getActivePotionEffects()) {
							t.removePotionEffect(ef.getType());
						}
						// Cancelling drops the lethal damage. Slot 8 is then refilled to ten
						// arrows whatever the victim had left.
						e.setCancelled(true);
						t.getInventory().setItem(8, new ItemStack(Material.ARROW, 10));
						return;
					}
				}
			}
		}
	}
}
