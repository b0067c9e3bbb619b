/*
 * Archery experiment in which game players shoot blocks for points. On start each player gets a
 * bow and arrows. Arrows shot by players are tracked, and on impact the first solid block along
 * the arrow's path is scored and set to air, with its prior state saved. Finishing restores every
 * saved block. Until the experiment starts, players cannot move horizontally.
 */
package ro.Syrilor.TheLab.Experiment.Experiments;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.BlockIterator;

import ro.Syrilor.TheLab.Experiment.Experiment;
import ro.Syrilor.TheLab.Experiment.ExperimentType;
import ro.Syrilor.TheLab.Handler.Game;
import ro.Syrilor.TheLab.HandlerUtils.ItemBuilder;
import ro.Syrilor.TheLab.Main;
import ro.Syrilor.TheLab.Messages;
import ro.Syrilor.TheLab.Scoreboard.ScoreboardStatus;
import ro.Syrilor.TheLab.Version.SpigotSound;

public class BalloonPop extends Experiment {

    /**
     * Count of blocks popped by all players combined; it appears on each scoreboard and is reset
     * in onFinish.
     */
    private int totalshot;
    /**
     * Original states of every popped block, restored in onFinish so the arena is whole for the
     * next round.
     */
    private List<BlockState> rollback;

    public BalloonPop(Main main, Game g, List<Location> spawnLocations) {
        super(main, g, spawnLocations, ExperimentType.BALLOON_POP);
        totalshot = 0;
        rollback = new ArrayList<>();
    }

    @Override
    public void onStart() {
        for (Player player : g.getPlayers()) {
            // The bow goes in slot 0 and is selected; slots 10 and 11 each get 60 arrows, 120 in
            // all. preFinish clears these same three slots.
            player.getInventory().setHeldItemSlot(0);
            player.getInventory().setItem(0, ItemBuilder.create(Material.BOW, 1, Messages.BALLOON_POP_ITEM.toString(), null));
            player.getInventory().setItem(10, new ItemStack(Material.ARROW, 60));
            player.getInventory().setItem(11, new ItemStack(Material.ARROW, 60));
        }
        // The subclass inventory setup runs before the shared start logic in the superclass.
        super.onStart();
    }

    @Override
    public void preFinish() {
        for (Player player : g.getPlayers()) {
            player.getInventory().setItem(0, null);
            player.getInventory().setItem(10, null);
            player.getInventory().setItem(11, null);
        }
        super.preFinish();
    }

    @Override
    public void onFinish() {
        totalshot = 0;
        // update(true) forces each saved state back even though the block is now air. The list is
        // then cleared so a later finish does not restore the same blocks again.
        rollback.forEach(state -> state.update(true));
        rollback.clear();
        super.onFinish();
    }

    @Override
    public int updateStatus(ScoreboardStatus status) {
        status.updateLine(10, Messages.SCOREBOARD_BALLONPOP_FIRSTLINE.toString());
        status.updateLine(9, scores.get(status.getPlayer()) + "");
        status.updateLine(8, "");
        status.updateLine(7, Messages.SCOREBOARD_BALLONPOP_SECONDLINE.toString());
        status.updateLine(6, totalshot + "");
        // Writes five lines, 10 down to 6, so it adds 5 to the line count returned by the
        // superclass.
        return super.updateStatus(status) + 5;
    }

    @EventHandler
    public void onBreak(BlockBreakEvent e) {
        if (g.getPlayers().contains(e.getPlayer()))
            e.setCancelled(true);
    }

    @EventHandler
    public void onShot(EntityShootBowEvent e) {
        if (e.getEntityType() == EntityType.PLAYER)
            if (g.getPlayers().contains(e.getEntity())) {
                // Adds bow shots from game players to the inherited projectile list; onHit removes
                // them again.
                projectiles.add((Projectile) e.getProjectile());
            }
    }

    @EventHandler
    public void onHit(ProjectileHitEvent e) {
        if (e.getEntity().getType() != EntityType.ARROW)
            return;
        Projectile ent = e.getEntity();
        if (ent.getShooter() instanceof Player) {
            Player p = (Player) ent.getShooter();
            if (g.getPlayers().contains(p)) {
                // Walks at most 4 blocks from the arrow's position along its normalized velocity.
                // This finds the block it struck, because the arrow itself sits in air.
                BlockIterator iter = new BlockIterator(ent.getWorld(), ent.getLocation().toVector(), ent.getVelocity().normalize(), 0.0D, 4);
                Block hit = null;
                while (iter.hasNext()) {
                    hit = iter.next();
                    if (hit.getType() != Material.AIR)
                        break;
                }
                // The arrow is untracked before scoring, so it leaves the list even on the early
                // returns below.
                projectiles.remove(ent);
                // If all four blocks are air, hit is the last one checked, which is still air and
                // falls to the final branch that scores nothing.
                if (hit != null) {
                    if (hit.getType() == Material.WOOL) {
                        // black wool does not count as a balloon
                        if (hit.getData() == 15) {
                            ent.remove();
                            return;

                        }
                        // Worth 1 point for wool, 2 for gold and 3 for TNT; any other block scores
                        // nothing and leaves the world unchanged.
                        scores.put(p, scores.get(p) + 1);
                        hit.getWorld().playSound(hit.getLocation(), SpigotSound.CHICKEN_EGG_POP.getSound(), 1, 1);
                        p.spigot().playEffect(ent.getLocation(), Effect.COLOURED_DUST, 0, 0, 0.2f, 0.2f, 0.2f, 0, 15, 40);
                    } else if (hit.getType() == Material.GOLD_BLOCK) {
                        scores.put(p, scores.get(p) + 2);
                    } else if (hit.getType() == Material.TNT) {
                        scores.put(p, scores.get(p) + 3);
                        hit.getWorld().playSound(hit.getLocation(), SpigotSound.EXPLODE.getSound(), 5, 5);
                        hit.getWorld().playEffect(hit.getLocation(), Effect.EXPLOSION_HUGE, 15);
                    } else {
                        ent.remove();
                        return;
                    }
                    totalshot++;
                    // The state is captured before the block becomes air, or the rollback would
                    // restore air.
                    rollback.add(hit.getState());
                    hit.setType(Material.AIR);
                }
                ent.remove();
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onMove(PlayerMoveEvent e) {
        Player player = e.getPlayer();
        if (!g.getPlayers().contains(player))
            return;
        // Movement is held only before the experiment starts and while it is not ending.
        if (isStarted || g.isExperimentEnding())
            return;
        // A move that changes X or Z is replaced by the old position with the new Y, yaw and
        // pitch. For example, from (10, 64, 5) to (10.3, 63.8, 5) becomes (10, 63.8, 5), so
        // players can look around and fall but not walk.
        if (e.getFrom().getX() != e.getTo().getX() || e.getFrom().getZ() != e.getTo().getZ()) {
            Location loc = e.getFrom();
            loc.setY(e.getTo().getY());
            loc.setYaw(e.getTo().getYaw());
            loc.setPitch(e.getTo().getPitch());
            e.setTo(loc);
        }
    }

}
