/*
 * Checks setup done by /tl commands. The arena that buildArena types in must be saved to
 * database.yml in the expected form, load after the reload, and play up to the chosen experiment's
 * spawns. Wrong or out-of-order setup commands must get the right error reply and leave
 * database.yml byte for byte unchanged. reply isolates a single command's answer by noting the
 * admin's message count before running it.
 */
package ro.Syrilor.TheLab;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ro.Syrilor.TheLab.Handler.Game;
import ro.Syrilor.TheLab.Handler.GameState;

class SetupTest {
    @TempDir
    Path dir;
    LabServer lab;

    @AfterEach
    void stop() {
        lab.run("stop");
    }

    /**
     * m is read again after the command, so this relies on getMessages giving the list that grows.
     * Only the messages added after index n are checked, so an earlier reply cannot satisfy a
     * later check.
     */
    private void reply(String command, String want) {
        List<String> m = lab.player("admin").getMessages();
        int n = m.size();
        lab.run("chat admin /tl " + command);
        String got = String.join("\n", m.subList(n, m.size())).replaceAll("§.", "");
        assertTrue(got.contains(want), "/tl " + command + " -> " + got);
    }

    private int z(String p) {
        return lab.player(p).getLocation().getBlockZ();
    }

    @Test
    void typedSetupBuildsAnArenaThatLoadsAndPlays() throws Exception {
        List<String> exps = Arrays.asList("BOATWARS", "FIGHT", "WHACKAMOB");
        lab = new LabServer(dir).buildArena(1, 2, exps.toArray(new String[3]));
        YamlConfiguration db = new YamlConfiguration();
        // Locations are saved as comma-joined strings starting with the world and x,y,z. For
        // example, the lobby at 0 64 0 becomes "world,0.0,64.0,0.0,0.0,0.0".
        db.loadFromString(lab.file("database.yml"));
        String g = "Game.1.";
        assertEquals(2, db.getInt(g + "Min"));
        assertEquals("world,0.0,64.0,0.0,0.0,0.0", db.getString(g + "Lobby"));
        assertEquals("world,0.0,64.0,40.0,0.0,0.0", db.getString(g + "Villager"));
        // The blaze-rod clicks at 0 64 45 and 2 66 45 become the door's Min and Max corners.
        assertEquals("world,0.0,64.0,45.0,0.0,0.0", db.getString(g + "Selection.Min"));
        assertEquals("world,2.0,66.0,45.0,0.0,0.0", db.getString(g + "Selection.Max"));
        // Lists keep the order things were added in. Path 3 is the last addpath, at 10 64 35. Item
        // 3 is the sign at x=6, after the lever and the signs at x=2 and x=4.
        assertEquals("world,10.0,64.0,35.0,0.0,0.0", db.getStringList(g + "Paths").get(3));
        assertEquals("world,6.0,65.0,50.0,0.0,0.0", db.getStringList(g + "Items").get(3));
        for (String[] n : new String[][] { { "Lobbys", "12" }, { "EndLobbys", "15" }, { "Paths", "4" }, { "Items", "4" },
                { "MicroGames.FIGHT.Spawns", "15" }, { "MicroGames.WHACKAMOB.SecondSpawns", "15" } })
            assertEquals(Integer.parseInt(n[1]), db.getStringList(g + n[0]).size(), n[0]);
        // The MicroGames keys keep the order the experiments were added in.
        assertEquals(exps, Arrays.asList(db.getConfigurationSection(g + "MicroGames").getKeys(false).toArray()));
        Game game = lab.game(1);
        assertEquals(3, game.getExperiments().size());
        // a and b join through the permission tl.join.1, not as ops. a is sent to the lobby at
        // z=0, and by BEGIN b stands on a lobby spot at z=10.
        lab.run("connect a", "perm a tl.join.1", "connect b", "perm b tl.join.1", "chat a /tl join 1", "chat b /tl join 1");
        assertEquals(0, z("a"));
        lab.tickUntil(() -> game.getState() == GameState.BEGIN, 700);
        assertEquals(10, z("b"));
        lab.tickUntil(() -> game.getState() == GameState.IN_GAME, 1000);
        lab.run("tick 20");
        // Experiment k spawns at z=100+100k, so the z value shows which experiment was picked. For
        // example, FIGHT at index 1 gives z=200.
        int spawn = 100 + 100 * exps.indexOf(game.getExperiment().getType().name());
        assertEquals(spawn, z("a"));
        assertEquals(spawn, z("b"));
    }

    @Test
    void wrongInputIsRefusedAndWritesNothing() throws Exception {
        // No arena exists yet, so setup commands before create are refused.
        lab = new LabServer(dir).run("connect admin", "op admin");
        String db = lab.file("database.yml");
        reply("setlobby", "Start a setup first with /tl create <id> <min>!");
        reply("addlobby", "Start a setup first");
        reply("create 1 x", "Must be a number!");
        assertEquals(db, lab.file("database.yml"));
        // After a successful create, the file is snapshotted again. The errors that follow must
        // leave it as it is: a duplicate id, spawns before any experiment, an unknown experiment,
        // and setdoor with only one corner marked.
        lab.run("chat admin /tl create 1 2");
        db = lab.file("database.yml");
        reply("create 1 3", "A game with this ID already exists!");
        reply("addspawn", "Choose an experiment first with /tl addexperiment <experiment>!");
        reply("addsecondspawn", "Choose an experiment first");
        reply("addexperiment lava", "Unknown experiment! Known: BOATWARS, FIGHT, WHACKAMOB, BALLOON_POP");
        lab.run("give admin BLAZE_ROD", "left admin 0 64 45");
        reply("setdoor", "Mark both corners first");
        assertEquals(db, lab.file("database.yml"));
        // Lowercase experiment names are accepted. delexperiment removes FIGHT from the saved
        // file, while BOATWARS stays.
        lab.run("chat admin /tl addexperiment fight", "chat admin /tl addexperiment boatwars");
        reply("delexperiment FIGHT", "Experiment FIGHT removed from game 1.");
        db = lab.file("database.yml");
        assertFalse(db.contains("FIGHT"), db);
        assertTrue(db.contains("BOATWARS"), db);
    }
}
