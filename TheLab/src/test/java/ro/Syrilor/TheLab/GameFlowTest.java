/*
 * Runs whole games through their phases, checking what players see and where they stand at each
 * step. Helpers build arena 1 with a 3-second wait, tick until a state is reached, compare
 * positions, read the sidebar without colour codes, and find message parts in order. The tests
 * follow the clock through waiting, begin, each experiment and the end. They also check how atoms
 * are handed out and where players stand afterwards. Finally, they check that a game stops or
 * resets when players leave below the minimum.
 */
package ro.Syrilor.TheLab;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.*;

import net.minecraft.server.v1_12_R1.EntityInsentient;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

import ro.Syrilor.TheLab.Api.GameEndEvent;
import ro.Syrilor.TheLab.Experiment.ExperimentType;
import ro.Syrilor.TheLab.Handler.Game;
import ro.Syrilor.TheLab.Handler.GameState;

class GameFlowTest {
    @TempDir
    Path dir;
    LabServer lab;
    Game g;

    /**
     * Collects each GameEndEvent it receives, so a test can count the ends and read their players.
     */
    public static class Ends implements Listener {
        final List<GameEndEvent> got = new ArrayList<>();
        @EventHandler
        public void on(GameEndEvent e) { got.add(e); }
    }

    @AfterEach
    void stop() { lab.run("stop"); }

    private void start(int min, String... exps) throws Exception {
        lab = new LabServer(dir, "WaitTime: 30", "WaitTime: 3").buildArena(1, min, exps);
        g = lab.game(1);
    }

    private void until(GameState s, int max) { lab.tickUntil(() -> g.getState() == s, max); }

    /**
     * Compares only x and z, within 0.01, and names the entity when it fails.
     */
    private static void near(Entity e, double x, double z) {
        assertEquals(x, e.getLocation().getX(), 0.01, e.toString());
        assertEquals(z, e.getLocation().getZ(), 0.01, e.toString());
    }

    /**
     * Gives the string "null" when the player has no sidebar objective.
     */
    private static String side(CraftPlayer p) {
        return String.valueOf(p.getScoreboard().getObjective(DisplaySlot.SIDEBAR)).replaceAll("§.", "");
    }

    /**
     * Each part is searched for from where the previous one was found, so parts must appear in the
     * given order but may overlap. For example, "ab" then "b" passes on "ab", because "b" is found
     * at 1 after "ab" at 0.
     */
    private static void inOrder(String text, String... parts) {
        int at = 0;
        for (String p : parts) {
            at = text.indexOf(p, at);
            assertTrue(at >= 0, "missing in order: " + p);
        }
    }

    @Test
    void twoPlayersPlayAWholeGameByTheClock() throws Exception {
        start(2, "BALLOON_POP", "FIGHT", "WHACKAMOB");
        Ends ends = new Ends();
        lab.server.getPluginManager().registerEvents(ends, lab.main());
        // alice stands at 50 64 50 holding a bow before joining, so the game end can be checked to
        // restore both; the sign at 20 64 0 shows game 1.
        lab.run("connect mod", "op mod", "sign mod 20 64 0 [tl]|1", "connect alice", "connect bob", "tp alice 50 64 50",
                "give alice BOW", "chat alice /tl quickjoin");
        CraftPlayer a = lab.player("alice"), b = lab.player("bob");
        CraftWorld w = lab.server.getWorld();
        near(a, 0.5, 0.5);
        assertEquals(Material.BED, a.getInventory().getItem(8).getType());
        assertNull(a.getInventory().getItem(0));
        assertEquals(GameMode.ADVENTURE, a.getGameMode());
        assertTrue(side(a).contains("Map: #1 | 5 Players: 1 | 4  | 3 Waiting..."), side(a));
        assertFalse(g.isGameStarted());
        // The second player meets the minimum of 2, and one tick later the countdown has begun.
        lab.run("chat bob /tl quickjoin", "tick 1");
        assertTrue(g.isGameStarted());
        assertTrue(w.getSignLines(20, 64, 0)[3].contains("2/12"));
        until(GameState.BEGIN, 100);
        // At begin, players stand two blocks apart along x, in join order, at z 10.5.
        near(a, 0.5, 10.5);
        near(b, 2.5, 10.5);
        List<ExperimentType> types = new ArrayList<>();
        g.getExperiments().forEach(e -> types.add(e.getType()));
        Villager zuk = w.getEntitiesByClass(Villager.class).iterator().next();
        EntityInsentient h = (EntityInsentient) ((CraftEntity) zuk).getHandle();
        // After clearGoals, the villager's goal and target selectors are both empty.
        assertEquals("[] running [] / [] running []", h.goalSelector + " / " + h.targetSelector);
        near(zuk, 0, 30);
        // Waits for the block at 1 65 45 to clear; 4 ticks later the villager has started walking
        // along x.
        lab.tickUntil(() -> w.getType(1, 65, 45) == Material.AIR, 80);
        lab.run("tick 4");
        assertTrue(zuk.getLocation().getX() > 1 && zuk.getLocation().getX() < 4, zuk.toString());
        lab.tickUntil(() -> w.getType(1, 65, 45) == Material.GLASS, 60);
        // Once the block is glass again, the villager walks to x 10, z 35 and turns until its head
        // and body yaw are both 50.
        lab.tickUntil(() -> zuk.getLocation().getZ() == 35, 300);
        near(zuk, 10, 35);
        lab.tickUntil(() -> h.getHeadRotation() == 50, 400);
        assertEquals(50, zuk.getLocation().getYaw(), 0.01);
        until(GameState.IN_GAME, 300);
        assertTrue(w.getEntitiesByClass(Villager.class).isEmpty());
        // Frames hang at x 2, 4 and 6, and x / 2 - 1 gives the index of the experiment whose
        // material each one shows; for example, x 4 maps to index 1.
        for (ItemFrame f : w.getEntitiesByClass(ItemFrame.class))
            assertEquals(types.get((int) f.getLocation().getX() / 2 - 1).getMaterial(), f.getItem().getType());
        for (int k = 0; k < 3; k++) {
            ExperimentType t = types.get(k);
            // For each experiment, this waits until it is current and alice stands on its first
            // spawn, then waits for its results in chat; the sidebar then lists atom leaders.
            lab.tickUntil(() -> g.getExperiment().getType() == t && g.getExperiment().getSpawns().get(0).distance(a.getLocation()) < 0.01, 200);
            lab.tickUntil(() -> lab.said("alice").contains(t.getName() + " Results"), 2200);
            assertTrue(side(a).startsWith("Atom Leaders"), side(a));
        }
        until(GameState.END, 200);
        lab.run("tick 20");
        // With no places won, the players end at x 6.5 and 8.5, not at the place spots 0.5, 2.5
        // and 4.5 seen in the atoms test.
        near(a, 6.5, 20.5);
        near(b, 8.5, 20.5);
        // There is exactly one end event, holding both players in join order.
        assertEquals(1, ends.got.size());
        assertEquals(Arrays.asList(a, b), ends.got.get(0).getPlayers());
        until(GameState.WAITING, 400);
        // Once the game resets, alice is back where she stood, with her bow, in survival mode and
        // with no sidebar.
        near(a, 50, 50);
        assertEquals(Material.BOW, a.getInventory().getItem(0).getType());
        assertEquals(GameMode.SURVIVAL, a.getGameMode());
        assertEquals("null", side(a));
        assertTrue(g.getPlayers().isEmpty());
        // Builds the expected chat. k from 0 to 2 gives the announcements "Experiment k: name",
        // with "Chat is now enabled." after the third. k from 3 to 5 gives each experiment's
        // titles and results, and %2$s reuses the name. So k = 3 yields "title: Experiment 1 of 3
        // | <first name> (10/60/10)" and "<first name> Results".
        String n = "Experiment %d: %s\n", r = "title: Experiment %d of 3 | %s (10/60/10)\ntitle: 5 |  (5/25/5)\ntitle: 1 |  (5/25/5)\n"
                + "title: Go! |  (0/20/0)\n%2$s Results\nFirst: No First [+ 3 Atoms]\n", s = "alice has joined the game. (1/12)\n"
                + "bob has joined the game. (2/12)\nGame starts in 3 seconds.\nGame starts in 1 seconds.\nlab.music.warmup\nChat is now disabled.\nDr Zuk\n";
        for (int k = 0; k < 6; k++)
            s += String.format(k < 3 ? n : r, k % 3 + 1, types.get(k % 3).getName()) + (k == 2 ? "Chat is now enabled.\n" : "");
        inOrder(lab.said("alice"), (s + "[CONSOLE] alice took part.\n[CONSOLE] bob took part.\nlab.music.victory").split("\n"));
        assertTrue(lab.server.getMessenger().getSent().isEmpty());
        // With Bungee mode off, nothing is sent, and the BungeeCord channel is not registered, so
        // sending on it throws.
        assertThrows(IllegalArgumentException.class, () -> a.sendPluginMessage(lab.main(), "BungeeCord", new byte[0]));
        lab.run("op alice", "chat alice /tl addstats bob wins 1");
        // The default config keeps MySQL off, so addstats ends with that notice.
        assertTrue(lab.said("alice").endsWith("MySQL is disabled.."));
    }

    @Test
    void countdownIsCancelledWhenAPlayerLeavesBelowTheMinimum() throws Exception {
        lab = new LabServer(dir).buildArena(1, 2, "BALLOON_POP", "FIGHT", "WHACKAMOB");
        g = lab.game(1);
        // The default 30-second wait is still running after 200 ticks.
        lab.run("connect alice", "connect bob", "chat alice /tl quickjoin", "chat bob /tl quickjoin", "tick 200");
        assertTrue(g.isGameStarted());
        lab.run("chat bob /tl leave", "tick 20");
        assertFalse(g.isGameStarted());
        // bob leaving drops the game to one player, so the countdown is cancelled.
        assertTrue(lab.said("alice").endsWith("Not enough players!"));
        lab.run("tick 800", "chat bob /tl quickjoin", "tick 20");
        // After bob rejoins, the countdown starts again from the full 30 seconds.
        assertTrue(lab.said("alice").endsWith("Game starts in 30 seconds."));
    }

    @Test
    void atomsGoThreeTwoOneByPlaceAndTheEndFollowsThePlaces() throws Exception {
        start(3, "BALLOON_POP", "BOATWARS", "WHACKAMOB");
        String[] names = { "alice", "bob", "carol" }, blocks = { "TNT", "GOLD_BLOCK", "WOOL" };
        for (String n : names)
            lab.run("connect " + n, "chat " + n + " /tl quickjoin");
        CraftPlayer a = lab.player("alice"), b = lab.player("bob"), c = lab.player("carol");
        lab.tickUntil(() -> g.getState() == GameState.IN_GAME && g.getExperiment().getType() == ExperimentType.BALLOON_POP
                && a.getInventory().getItem(10) != null, 9000);
        for (int i = 0; i < 3; i++) {
            CraftPlayer p = lab.player(names[i]);
            // Each target lies at the player's own block x, at y 65, six blocks toward lower z.
            String at = p.getLocation().getBlockX() + " 65 " + (p.getLocation().getBlockZ() - 6);
            // alice shoots TNT, bob gold and carol wool, and the places below come out first,
            // second and third in that order.
            lab.run("block " + at + " " + blocks[i], "shoot " + names[i] + " " + at);
        }
        lab.tickUntil(() -> lab.said("carol").contains("Balloon Pop Results"), 2000);
        inOrder(lab.said("carol"), "First: alice [+ 3 Atoms]", "Second: bob [+ 2 Atoms]", "Third: carol [+ 1 Atoms]");
        // Atoms go 3, 2 and 1 by place.
        assertEquals(Arrays.asList(3, 2, 1), Arrays.asList(g.getAtoms().get(a), g.getAtoms().get(b), g.getAtoms().get(c)));
        // The lookaheads require each score-and-name pair somewhere in the sidebar, in any order.
        assertTrue(side(c).matches("Atom Leaders(?=.* 3 alice)(?=.* 2 bob)(?=.* 1 carol).*"), side(c));
        until(GameState.END, 5000);
        lab.run("tick 20");
        // Players stand in place order, two blocks apart starting from x 0.5.
        near(a, 0.5, 20.5);
        near(b, 2.5, 20.5);
        near(c, 4.5, 20.5);
        assertFalse(lab.server.getWorld().getEntitiesByClass(Firework.class).isEmpty());
        inOrder(lab.said("carol"), "[CONSOLE] alice won the lab!", "[CONSOLE] bob came second.", "[CONSOLE] carol came third.");
    }

    @Test
    void aPlayerLeavingARunningGameBelowTwoStopsIt() throws Exception {
        start(2, "BALLOON_POP", "FIGHT", "WHACKAMOB");
        lab.run("connect alice", "connect bob", "tp bob 40 64 40", "chat alice /tl quickjoin", "chat bob /tl quickjoin");
        until(GameState.IN_GAME, 2000);
        // Both players' return points are stored once the game is running.
        assertEquals(2, g.getTeleport().size());
        // bob leaves, so only one of the two needed players remains.
        lab.run("chat bob /tl leave", "tick 400");
        CraftPlayer a = lab.player("alice"), b = lab.player("bob");
        assertEquals(GameState.WAITING, g.getState());
        assertEquals(Arrays.asList(a), g.getPlayers());
        assertFalse(g.isGameStarted());
        assertTrue(g.getTeleport().isEmpty());
        assertTrue(lab.said("alice").contains("Not enough player for game to continue!"));
        // alice never saw an experiment countdown title of 5, so the game stopped before that
        // point.
        assertFalse(lab.said("alice").contains("title: 5"));
        near(a, 0.5, 0.5);
        assertEquals(Material.BED, a.getInventory().getItem(8).getType());
        // bob is back where he stood before joining, in survival mode.
        near(b, 40, 40);
        assertEquals(GameMode.SURVIVAL, b.getGameMode());
        lab.run("chat bob /tl quickjoin");
        lab.tickUntil(() -> lab.said("alice").contains(" Results"), 4000);
        // After the first results, bob leaves, which stops the game again, then rejoins so it
        // starts over.
        lab.run("chat bob /tl leave", "chat bob /tl quickjoin");
        until(GameState.IN_GAME, 2000);
        lab.run("tick 320");
        String s = lab.said("alice");
        // After chat was last re-enabled, the restarted game opens with experiment 1 again,
        // followed by its Go! title.
        assertTrue(s.substring(s.lastIndexOf("Chat is now enabled.")).matches("(?s).*Experiment 1 of 3.*Go!.*"));
    }
}
