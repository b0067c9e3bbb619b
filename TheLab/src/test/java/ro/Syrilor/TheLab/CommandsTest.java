/*
 * Drives every /tl subcommand as chat typed by simulated players on a fresh test server per test,
 * and checks the replies. Tests build arenas, connect players and grant permissions through the
 * server's text commands. They then use reply to capture only the messages one command produced.
 * The order of the expected replies also fixes which check a command runs first. The after-each
 * hook stops whichever server the test left in lab.
 */
package ro.Syrilor.TheLab;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ro.Syrilor.TheLab.Experiment.Experiment;
import ro.Syrilor.TheLab.Handler.Game;
import ro.Syrilor.TheLab.Handler.GameState;

class CommandsTest {
    @TempDir
    Path dir;
    LabServer lab;

    @AfterEach
    void stop() {
        lab.run("stop");
    }

    private LabServer arena(int min, String... config) throws Exception {
        return lab = new LabServer(dir, config).buildArena(1, min, "BOATWARS", "FIGHT", "WHACKAMOB");
    }

    /**
     * Records how many messages the player already had, runs the command, and returns only the
     * newer ones, joined by newlines. Colour codes are stripped because "§." removes each section
     * sign together with the character after it. The list is read again after the command, so this
     * only works if getMessages returns the player's live list.
     */
    private String reply(String p, String command) {
        List<String> m = lab.player(p).getMessages();
        int n = m.size();
        lab.run("chat " + p + " /tl " + command);
        return String.join("\n", m.subList(n, m.size())).replaceAll("§.", "");
    }

    /**
     * On a miss, the failure message shows the command and the whole reply.
     */
    private void reply(String p, String command, String want) {
        String got = reply(p, command);
        assertTrue(got.contains(want), "/tl " + command + " -> " + got);
    }

    /**
     * Each name is connected, given the permission for game 1, and then joined to it, in that
     * order.
     */
    private void join(String... names) {
        for (String n : names)
            lab.run("connect " + n, "perm " + n + " tl.join.1", "chat " + n + " /tl join 1");
    }

    /**
     * Null when the player is in no game.
     */
    private Game in(String p) {
        return lab.main().getManager().getGame(lab.player(p));
    }

    @Test
    void routingRefusesUnknownNamesWrongCountsAndMissingPermissions() throws Exception {
        lab = new LabServer(dir).run("connect bob", "connect mod", "perm mod tl.moderator", "connect op", "op op");
        reply("bob", "fly", "Unknown command! Type /tl help for help.");
        reply("bob", "join", "Invalid arguments! Use /tl join <id>");
        reply("bob", "leave now", "Invalid arguments! Use /tl leave");
        // Without the moderator permission, stop answers as if the subcommand did not exist.
        reply("bob", "stop 1", "Unknown command!");
        String help = reply("mod", "help");
        assertTrue(help.contains("/tl stop <id>") && help.contains("/tl addstats <player> <wins/points> <amount>"), help);
        assertFalse(help.contains("/tl delete") || help.contains("/tl create"), help);
        // An op sees the complete help, which is 24 lines.
        assertEquals(24, reply("op", "help").split("\n").length);
    }

    @Test
    void joinAdmitsOnlyPastEveryCheck() throws Exception {
        // p0 may join games 9 and 2 but not 1, and arena 2 has only two experiments.
        arena(2).buildArena(2, 2, "BOATWARS", "FIGHT").run("connect p0", "perm p0 tl.join.9", "perm p0 tl.join.2");
        reply("p0", "join 1", "You don't have this permission!");
        // Game 9 passes the permission check and only then fails as missing, so permission is
        // checked before existence.
        reply("p0", "join 9", "Game dosen't exist!");
        reply("p0", "join 2", "There must be set 3 experiments");
        lab.run("perm p0 tl.join.1", "chat p0 /tl join 1");
        // p1 to p12 join after p0, which makes 13 attempts, but only 12 fit, so p12 is left out.
        for (int i = 1; i < 13; i++)
            join("p" + i);
        assertEquals(12, lab.game(1).getPlayers().size());
        assertNull(in("p12"));
        reply("p12", "join 1", "Game is full!");
        // Game 1 is also full at this point, so being in a game already is checked before
        // fullness.
        reply("p0", "join 1", "You can't play in more than 1 game!");
        lab.tickUntil(() -> lab.game(1).getState() == GameState.BEGIN, 700);
        // The game is still full, so the started check also comes before the full check.
        reply("p12", "join 1", "Game already started!");
    }

    @Test
    void quickjoinPicksAWaitingGame() throws Exception {
        lab = new LabServer(dir).run("connect bob");
        reply("bob", "quickjoin", "Game dosen't exist!");
        lab.buildArena(1, 2, "BOATWARS", "FIGHT", "WHACKAMOB").run("chat bob /tl quickjoin");
        assertSame(lab.game(1), in("bob"));
    }

    @Test
    void leaveGivesInventoryAndPlaceBack() throws Exception {
        arena(2).run("connect bob", "perm bob tl.join.1", "give bob ARROW 3", "tp bob 7 70 7");
        reply("bob", "leave", "You have to be in game to use this command!");
        lab.run("chat bob /tl join 1");
        CraftPlayer b = lab.player("bob");
        assertEquals(GameMode.ADVENTURE, b.getGameMode());
        assertNull(b.getInventory().getItem(0));
        reply("bob", "leave", "You left the game");
        assertNull(in("bob"));
        assertEquals(GameMode.SURVIVAL, b.getGameMode());
        assertEquals(Material.ARROW, b.getInventory().getItem(0).getType());
        assertEquals(3, b.getInventory().getItem(0).getAmount());
        // Compares the sum of block coordinates, 7 + 70 + 7 = 84, with where bob stood before
        // joining.
        assertEquals(7 + 70 + 7, b.getLocation().getBlockX() + b.getLocation().getBlockY() + b.getLocation().getBlockZ());
    }

    @Test
    void startBeginsAWaitingGameOfTwoAtOnce() throws Exception {
        arena(4).run("connect mod", "op mod");
        join("bob");
        // The arena's minimum is 4, yet start only demands two players.
        reply("mod", "start 1", "At least 2 players in order for game to start!");
        lab.run("chat mod /tl join 1");
        reply("mod", "start 1", "Game successfully started!");
        lab.run("tick 20");
        assertEquals(GameState.BEGIN, lab.game(1).getState());
    }

    @Test
    void skipEndsTheBeginPhaseThenTheExperiment() throws Exception {
        Game g = arena(2).run("connect mod", "op mod", "chat mod /tl join 1").game(1);
        join("bob");
        lab.run("chat mod /tl start 1");
        lab.tickUntil(() -> g.getState() == GameState.BEGIN, 20);
        reply("mod", "skip", "Begin skiped!");
        lab.tickUntil(() -> g.getState() == GameState.IN_GAME, 20);
        lab.run("tick 400");
        Experiment first = g.getExperiment();
        // After 400 ticks the experiment's timer has fallen below the full timer of its type, so
        // the round is running when skip is sent.
        assertTrue(first.getTimer() < first.getType().getTimer());
        lab.run("chat mod /tl skip");
        lab.tickUntil(() -> g.getExperiment() != first, 40);
    }

    @Test
    void stopEndsAStartedGameAndRepliesOtherwise() throws Exception {
        Game g = arena(2).run("connect mod", "op mod").game(1);
        join("bob");
        // With one of the two needed players, no countdown has begun.
        reply("mod", "stop 1", "Game has not been started!");
        reply("mod", "stop 7", "No game found with this ID.");
        reply("mod", "stop x", "Must be a number!");
        join("al");
        // A second player starts the countdown, which already counts as started for stop.
        reply("mod", "stop 1", "Game successfully stopped!");
        assertFalse(g.isGameStarted());
        // The first stop emptied the game, so both players rejoin before the forced start.
        lab.run("chat bob /tl join 1", "chat al /tl join 1", "chat mod /tl start 1", "tick 20");
        assertEquals(GameState.BEGIN, g.getState());
        reply("mod", "stop 1", "Game successfully stopped!");
        assertEquals(GameState.WAITING, g.getState());
        assertTrue(g.getPlayers().isEmpty());
        assertNull(in("bob"));
        assertEquals(GameMode.SURVIVAL, lab.player("al").getGameMode());
    }

    @Test
    void addstatsRepliesToBadInput() throws Exception {
        lab = new LabServer(dir).run("connect mod", "op mod");
        reply("mod", "addstats mod wins 5", "MySQL is disabled..");
        // This reply differs from the one above, so the amount is parsed before MySQL is checked.
        reply("mod", "addstats mod wins x", "Must be a number!");
        // The first server is stopped so a second one can start in the same folder with MySQL
        // enabled; the after-each hook stops the second.
        lab.run("stop");
        lab = new LabServer(dir, "MySQL:\n  Enabled: false", "MySQL:\n  Enabled: true").run("connect mod", "op mod");
        reply("mod", "addstats ghost wins 5", "Player has to be online.");
        reply("mod", "addstats mod kills 5", "No such method detected.");
    }

    @Test
    void reloadReadsFilesAndNewArenas() throws Exception {
        // Creates arena 3 with a minimum of 2, marks its corners with blaze rod clicks and sets
        // its door; the game is not loaded until a reload.
        lab = new LabServer(dir).run("connect admin", "op admin", "chat admin /tl create 3 2", "give admin BLAZE_ROD",
                "left admin 0 64 45", "right admin 1 64 45", "chat admin /tl setdoor");
        assertNull(lab.game(3));
        // Rewrites the live config with a wait time of 7 so the reload shows up in the new game's
        // timer.
        Files.write(dir.resolve("plugins/TheLab/config.yml"), lab.file("config.yml").replace("WaitTime: 30", "WaitTime: 7").getBytes());
        reply("admin", "reload", "Plugin reloaded!");
        assertEquals(7, lab.game(3).getTimer());
    }

    @Test
    void deleteRemovesTheArenaForGood() throws Exception {
        arena(4).run("connect admin", "op admin", "sign admin 0 64 60 [tl]|1");
        join("bob");
        // The join sign at 0 64 60 is stored in database.yml under game 1.
        assertTrue(lab.file("database.yml").contains("1,world,0,64,60"));
        reply("admin", "delete 1", "Game 1 has been deleted.");
        assertNull(in("bob"));
        String db = lab.file("database.yml");
        // Delete clears the arena's settings and its sign entries from the file, not just the game
        // in memory.
        assertFalse(db.contains("Min:") || db.contains("1,world"), db);
        reply("admin", "reload", "Plugin reloaded!");
        assertNull(lab.game(1));
        reply("admin", "delete 1", "No game found with this ID.");
    }
}
