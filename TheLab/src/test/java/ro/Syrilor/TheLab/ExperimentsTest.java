/*
 * Plays each experiment type in a two-player arena and checks its rules: movement before the
 * start, kits, scoring, respawns, and the clean-up when a round ends. play builds arena 1 with the
 * wanted type first, starts the game and skips until that type runs. started waits for the kit.
 * score reads alice's entry in the current experiment's private scores by reflection. endRound
 * skips to the results and checks the atoms.
 */
package ro.Syrilor.TheLab;

import static org.junit.jupiter.api.Assertions.*;
import static ro.Syrilor.TheLab.Experiment.ExperimentType.*;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.*;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Skull;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.*;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.mojang.authlib.GameProfile;

import ro.Syrilor.TheLab.Experiment.Experiment;
import ro.Syrilor.TheLab.Experiment.ExperimentType;
import ro.Syrilor.TheLab.Handler.Game;
import ro.Syrilor.TheLab.Handler.GameState;

class ExperimentsTest {
    @TempDir
    Path dir;
    LabServer lab;
    Game g;

    @AfterEach
    void stop() {
        lab.run("stop");
    }

    // arena 1 with t first (spawns z=100, second spawns z=110), alice, bob and others, started by op alice, skipped to t
    private void play(ExperimentType t, String... others) throws Exception {
        // The tested type comes first, followed by other types in enum order until three are
        // chosen.
        List<String> names = new ArrayList<>(Collections.singletonList(t.name()));
        for (ExperimentType o : ExperimentType.values())
            if (o != t && names.size() < 3)
                names.add(o.name());
        lab = new LabServer(dir).buildArena(1, 2, names.toArray(new String[0]));
        lab.run("connect alice", "connect bob", "op alice", "chat alice /tl quickjoin", "chat bob /tl quickjoin");
        for (String o : others)
            lab.run("connect " + o, "chat " + o + " /tl quickjoin");
        lab.run("chat alice /tl start 1");
        g = lab.game(1);
        // Skips with 20 ticks between tries, at most 20 times, until the wanted type is in play;
        // tick 15 then lets its start run.
        for (int i = 0; i < 20 && !(g.getState() == GameState.IN_GAME && g.getExperiment().getType() == t); i++)
            lab.run("chat alice /tl skip", "tick 20");
        lab.run("tick 15");
    }

    private void started() {
        // Slot 0 fills when the round really begins, and this is awaited for up to 400 ticks.
        lab.tickUntil(() -> p("alice").getInventory().getItem(0) != null, 400);
    }

    private void endRound() {
        lab.run("chat alice /tl skip", "tick 40");
        // Only alice scored, so she takes 3 atoms and bob none.
        assertEquals(Arrays.asList(3, 0), Arrays.asList(g.getAtoms().get(p("alice")), g.getAtoms().get(p("bob"))));
    }

    private CraftPlayer p(String name) {
        return lab.player(name);
    }

    private Block block(int x, int y, int z) {
        return lab.server.getWorld().getBlockAt(x, y, z);
    }

    @SuppressWarnings("unchecked")
    private int score() throws Exception {
        Field f = Experiment.class.getDeclaredField("scores");
        f.setAccessible(true);
        return ((Map<Player, Integer>) f.get(g.getExperiment())).get(p("alice"));
    }

    @Test
    void balloonPop() throws Exception {
        play(BALLOON_POP);
        // Before the round starts, a move is undone and alice stays at spawn z 100.5.
        lab.run("move alice 5 64 105");
        assertEquals(100.5, p("alice").getLocation().getZ());
        started();
        lab.run("move alice 0.5 64 101", "block 0 65 105 WOOL 14", "block 2 65 105 WOOL 15", "block 4 65 105 GOLD_BLOCK",
                "block 6 65 105 TNT");
        assertEquals(101, p("alice").getLocation().getZ());
        // Hits wool with data 14, wool with data 15, gold and TNT in turn. Together they give 6
        // points, and every block except the data 15 wool is removed.
        lab.run("shoot alice 0 65 105", "shoot alice 2 65 105", "shoot alice 4 65 105", "shoot alice 6 65 105");
        assertEquals(6, score());
        assertEquals(Arrays.asList(Material.AIR, Material.WOOL, Material.AIR, Material.AIR), types(0, 2, 4, 6));
        endRound();
        // Ending the round puts every block back, including its data value.
        assertEquals(Arrays.asList(Material.WOOL, Material.WOOL, Material.GOLD_BLOCK, Material.TNT), types(0, 2, 4, 6));
        assertEquals(14, block(0, 65, 105).getData());
    }

    private List<Material> types(int... xs) {
        return Arrays.stream(xs).mapToObj(x -> block(x, 65, 105).getType()).collect(Collectors.toList());
    }

    @Test
    void boatWars() throws Exception {
        play(BOATWARS);
        started();
        Entity ab = p("alice").getVehicle(), bb = p("bob").getVehicle();
        assertTrue(ab instanceof Boat && bb instanceof Boat && ab != bb);
        // alice hits bob's boat, bob gets out, alice tries to board that boat, and 70 ticks later
        // she hits her own. None of this scores, and both players end up back in their own boats.
        lab.run("hit alice #" + bb.getEntityId(), "exit bob", "mount alice #" + bb.getEntityId(), "tick 70", "hit alice #" + ab.getEntityId());
        assertEquals(0, score());
        assertSame(ab, p("alice").getVehicle());
        assertSame(bb, p("bob").getVehicle());
        // A shot at bob's spawn at z 110 scores, gives him a new boat and removes the old one from
        // the world.
        lab.run("shoot alice 2 64 110");
        Entity nb = p("bob").getVehicle();
        assertEquals(1, score());
        assertTrue(nb instanceof Boat && nb != bb && !lab.server.getWorld().entities.contains(bb));
        // A hit right after the new boat appears scores nothing; the same hit 70 ticks later does
        // score.
        lab.run("hit alice #" + nb.getEntityId());
        assertEquals(1, score());
        lab.run("tick 70", "hit alice #" + nb.getEntityId());
        assertEquals(2, score());
        assertNotSame(nb, p("bob").getVehicle());
        endRound();
    }

    @Test
    void boatWarsLeaveAfterTeleportOut() throws Exception {
        // A third player keeps two in the game after bob quits, so it goes on.
        play(BOATWARS, "carol");
        started();
        CraftPlayer bob = p("bob");
        lab.run("tp bob 50 64 50", "quit bob");
        assertFalse(g.getAtoms().containsKey(bob));
        assertEquals(GameState.IN_GAME, g.getState());
    }

    @Test
    void fight() throws Exception {
        play(FIGHT);
        lab.run("hit alice bob 5");
        // Damage dealt before the round starts is cancelled.
        assertEquals(20, p("bob").getHealth());
        started();
        PlayerInventory inv = p("alice").getInventory();
        assertEquals(Arrays.asList(Material.WOOD_SWORD, Material.BOW, Material.ARROW),
                Arrays.asList(inv.getItem(0).getType(), inv.getItem(1).getType(), inv.getItem(8).getType()));
        assertFalse(Arrays.asList(inv.getArmorContents()).contains(null));
        lab.run("tp bob 50 70 50", "hit alice bob 5");
        assertEquals(15, p("bob").getHealth());
        assertEquals(0, score());
        // A lethal hit scores 1, heals bob to full and puts him back at spawn z 100.5.
        lab.run("hit alice bob 100");
        assertEquals(1, score());
        assertEquals(20, p("bob").getHealth());
        assertEquals(100.5, p("bob").getLocation().getZ());
        GameProfile profile = new GameProfile(UUID.randomUUID(), "Zuk");
        // A skull with a set profile sits on a diamond block; right-clicking it removes the skull
        // and gives alice a strength effect.
        lab.run("block 4 63 110 DIAMOND_BLOCK", "block 4 64 110 SKULL");
        lab.main().getVersion().setProfile((Skull) block(4, 64, 110).getState(), profile);
        lab.run("right alice 4 64 110");
        assertEquals(Material.AIR, block(4, 64, 110).getType());
        assertTrue(p("alice").getActivePotionEffects().stream().anyMatch(e -> e.getType() == PotionEffectType.INCREASE_DAMAGE));
        // Once the timer drops below 60, the skull is back with the same profile.
        lab.tickUntil(() -> g.getExperiment().getTimer() < 60, 700);
        assertEquals(profile, lab.main().getVersion().getProfile((Skull) block(4, 64, 110).getState()));
        endRound();
    }

    private List<Entity> mobs() {
        return lab.server.getWorld().getEntities().stream()
                .filter(e -> EnumSet.of(EntityType.ZOMBIE, EntityType.SKELETON, EntityType.CREEPER).contains(e.getType()))
                .collect(Collectors.toList());
    }

    @Test
    void whackAMob() throws Exception {
        play(WHACKAMOB);
        started();
        List<Entity> mobs = mobs();
        // Ten mobs stand on ten distinct even x values in the z 110 row.
        assertEquals(10, mobs.stream().filter(m -> m.getLocation().getZ() == 110 && m.getLocation().getX() % 2 == 0)
                .map(m -> m.getLocation().getX()).distinct().count());
        lab.run("burn #" + mobs.get(0).getEntityId());
        // Fire is put out, which is checked through the entity's text form.
        assertFalse(mobs.get(0).toString().contains("burning"));
        int expected = 0;
        for (int i = 0; i < 5; i++) {
            assertEquals(10 - i, mobs().size());
            // Each kill should score the truncated distance from alice to the mob, so these values
            // are summed for comparison.
            expected += (int) p("alice").getLocation().distance(mobs.get(i).getLocation());
            lab.run("shoot alice " + mobs.get(i).getLocation().getBlockX() + " 64 110");
            assertFalse(mobs().contains(mobs.get(i)));
        }
        assertEquals(expected, score());
        // The count runs 10, 9, 8, 7, 6 before the shots and is 10 again after the fifth kill, so
        // the row is refilled at that point.
        assertEquals(10, mobs().size());
        endRound();
        // Ending the round removes every mob.
        assertEquals(0, mobs().size());
    }
}
