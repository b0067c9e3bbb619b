/*
 * Holds the server that players are sent to when a game ends and whether the server should stop
 * afterwards. It moves a player by sending a Connect request over the BungeeCord plugin channel.
 */
package ro.Syrilor.TheLab.BungeeMode;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.bukkit.entity.Player;

import ro.Syrilor.TheLab.Main;

public class BungeeMode {

    private String server;
    private boolean stop;

    public BungeeMode(String serverOnGameEnd, boolean stopServerOnEnd) {
        this.server = serverOnGameEnd;
        this.stop = stopServerOnEnd;
    }

    public boolean shouldStop() {
        return stop;
    }

    public void connect(Main main, Player player) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            // The proxy reads the subcommand first and the target server name second, so these two
            // writes must stay in this order.
            out.writeUTF("Connect");
            out.writeUTF(server);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Bukkit rejects this message unless the plugin has registered BungeeCord as an outgoing
        // channel.
        player.sendPluginMessage(main, "BungeeCord", bytes.toByteArray());
    }
}
