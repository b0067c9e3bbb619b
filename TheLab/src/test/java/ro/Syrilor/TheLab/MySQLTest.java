/*
 * Checks the plugin's MySQL statistics against a local MySQL database named test, reading and
 * deleting thelab_stats rows directly over JDBC. Each test starts the server after editing
 * config.yml text to enable MySQL, cut WaitTime to 3 and set QueueAmount. It then connects the op
 * tlsqlmod and the named players, whose rows are deleted before and after the test. The plugin may
 * write after the command returns, so rows are polled rather than read once.
 */
package ro.Syrilor.TheLab;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.sql.*;
import java.util.UUID;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

import ro.Syrilor.TheLab.Handler.Game;
import ro.Syrilor.TheLab.Handler.GameState;

class MySQLTest {
    @TempDir
    Path dir;
    LabServer lab;
    String[] names;

    /**
     * String.replace leaves the text unchanged if the exact text is missing. names is set first
     * because clean, and the stop after each test, read it.
     */
    private LabServer start(int queue, String... names) throws Exception {
        this.names = names;
        lab = new LabServer(dir, "WaitTime: 30", "WaitTime: 3", "MySQL:\n  Enabled: false", "MySQL:\n  Enabled: true",
                "QueueAmount: 5", "QueueAmount: " + queue);
        clean();
        lab.run("connect tlsqlmod", "op tlsqlmod");
        for (String n : names)
            lab.run("connect " + n);
        return lab;
    }

    @AfterEach
    void stop() throws Exception {
        lab.run("stop");
        clean();
    }

    private void clean() throws Exception {
        for (String n : names)
            sql("DELETE FROM thelab_stats WHERE uuid=?", uuid(n));
    }

    /**
     * Builds the offline-mode UUID, a name-based type 3 UUID of "OfflinePlayer:" + name. This is
     * the key the queries look up.
     */
    private static String uuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)).toString();
    }

    private static Connection db() throws Exception {
        return DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/test", "root", "");
    }

    private static void sql(String s, String uuid) throws Exception {
        try (Connection c = db(); PreparedStatement ps = c.prepareStatement(s)) {
            ps.setString(1, uuid);
            ps.executeUpdate();
        }
    }

    /**
     * Gives "name points wins" for the player's row, or null when there is no row.
     */
    private static String row(String name) throws Exception {
        try (Connection c = db(); PreparedStatement ps = c.prepareStatement("SELECT name, points, wins FROM thelab_stats WHERE uuid=?")) {
            ps.setString(1, uuid(name));
            ResultSet r = ps.executeQuery();
            return r.next() ? r.getString(1) + " " + r.getInt(2) + " " + r.getInt(3) : null;
        }
    }

    /**
     * Polls up to 100 times, 100 ms apart (about 10 s), then asserts once more, so a timeout
     * reports the last value seen.
     */
    private static void await(String name, String expected) throws Exception {
        for (int i = 0; i < 100 && !expected.equals(row(name)); i++)
            Thread.sleep(100);
        assertEquals(expected, row(name));
    }

    private void add(String name, String method, int amount) {
        lab.run("chat tlsqlmod /tl addstats " + name + " " + method + " " + amount);
    }

    @Test
    void addstatsAddsToThePlayersRowOnceTheQueueIsFull() throws Exception {
        // With QueueAmount 2, the second addstats fills the queue. From the row (oldname, 1, 1),
        // points 1+5 and wins 1+2 give "tlsqladd 6 3", and the stored name is replaced.
        start(2, "tlsqladd");
        sql("INSERT INTO thelab_stats VALUES (?, 'oldname', 1, 1)", uuid("tlsqladd"));
        add("tlsqladd", "wins", 2);
        add("tlsqladd", "points", 5);
        await("tlsqladd", "tlsqladd 6 3");
        // The next pair adds on top of that: 6+5 points and 3+2 wins give 11 and 5.
        add("tlsqladd", "wins", 2);
        add("tlsqladd", "points", 5);
        await("tlsqladd", "tlsqladd 11 5");
    }

    @Test
    void nothingIsWrittenBeforeQueueAmountEntries() throws Exception {
        start(5, "tlsqlqueue");
        // Four entries stay below QueueAmount 5, so after 500 ms there is still no row. The fifth
        // writes them all: 4 points and 1 win.
        for (int i = 0; i < 4; i++)
            add("tlsqlqueue", "points", 1);
        Thread.sleep(500);
        assertNull(row("tlsqlqueue"));
        add("tlsqlqueue", "wins", 1);
        await("tlsqlqueue", "tlsqlqueue 4 1");
    }

    @Test
    void aFinishedGameAddsEachPlayersAtomsAndTheWinnersWin() throws Exception {
        // Two quickjoins reach the minimum of 2, so the game starts without a start command.
        start(2, "tlsqla", "tlsqlb").buildArena(1, 2, "BALLOON_POP", "FIGHT", "WHACKAMOB");
        Game g = lab.game(1);
        lab.run("chat tlsqla /tl quickjoin", "chat tlsqlb /tl quickjoin");
        lab.tickUntil(() -> g.getState() == GameState.IN_GAME, 2000);
        // Atoms set during play are what END stores: 5 points and a win for tlsqla, who has more,
        // and 2 points with no win for tlsqlb.
        g.getAtoms().put(lab.player("tlsqla"), 5);
        g.getAtoms().put(lab.player("tlsqlb"), 2);
        lab.tickUntil(() -> g.getState() == GameState.END, 7000);
        await("tlsqla", "tlsqla 5 1");
        await("tlsqlb", "tlsqlb 2 0");
    }
}
