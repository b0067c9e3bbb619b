/*
 * Buffers player stat entries in memory and writes them in batches to a MySQL table of per-player
 * totals. The constructor builds the JDBC URL and creates the thelab_stats table if it does not
 * exist. Callers add PlayerStatus entries to the list from getCache, and once it holds queueAmount
 * entries it is copied, emptied and sent on an asynchronous task. Each row is an upsert keyed by
 * uuid that replaces the name and adds points and wins to the stored totals.
 */
package ro.Syrilor.TheLab.MySQL;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import ro.Syrilor.TheLab.Cache.PlayerStatus;
import ro.Syrilor.TheLab.Main;

public class MySQL {

    private Main main;
    private String url, user, password;
    private List<PlayerStatus> cache;

    public MySQL(Main main, String host, String database, String user, String password, int port, int queueAmount) {
        this.main = main;
        this.url = "jdbc:mysql://" + host + ":" + port + "/" + database;
        this.user = user;
        this.password = password;
        // The size check runs inside add, so with queueAmount 5 the fifth add flushes and leaves
        // the list empty; a queueAmount of 1 or less flushes on every add.
        this.cache = new ArrayList<PlayerStatus>() {
            @Override
            public boolean add(PlayerStatus status) {
                super.add(status);
                if (size() >= queueAmount)
                    flush();
                return true;
            }
        };
        // A failure to connect or create the table is only printed, and construction still
        // completes.
        try (Connection c = DriverManager.getConnection(url, user, password)) {
            c.createStatement().executeUpdate("CREATE TABLE IF NOT EXISTS thelab_stats (uuid VARCHAR(36) PRIMARY KEY, "
                    + "name VARCHAR(16) NOT NULL, points INT NOT NULL DEFAULT 0, wins INT NOT NULL DEFAULT 0)");
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<PlayerStatus> getCache() {
        return cache;
    }

    private void flush() {
        // Copying and clearing happen on the caller's thread, so the async task owns its batch and
        // entries added meanwhile start the next one.
        List<PlayerStatus> batch = new ArrayList<>(cache);
        cache.clear();
        main.getServer().getScheduler().runTaskAsynchronously(main, () -> {
            try (Connection c = DriverManager.getConnection(url, user, password);
                    PreparedStatement ps = c.prepareStatement("INSERT INTO thelab_stats (uuid, name, points, wins) VALUES (?, ?, ?, ?) "
                            + "ON DUPLICATE KEY UPDATE name=VALUES(name), points=points+VALUES(points), wins=wins+VALUES(wins)")) {
                for (PlayerStatus s : batch) {
                    ps.setString(1, s.getUuid().toString());
                    ps.setString(2, s.getName());
                    ps.setInt(3, s.getPoints());
                    ps.setInt(4, s.getWins());
                    ps.addBatch();
                }
                ps.executeBatch();
            } catch (SQLException e) {
                // A failed batch is printed and its entries are not put back in the cache.
                e.printStackTrace();
            }
        });
    }
}
