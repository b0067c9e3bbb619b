/*
 * Plays a full two-player game with Bungee mode switched on, then checks what happens after it
 * ends. The play helper shortens the wait from 30 to 3 seconds and turns Bungee mode on with hub
 * as the target server. It then runs the game to its end and records the plugin messages. Each
 * test then checks whether the server stopped or the arena reset.
 */
package ro.Syrilor.TheLab;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ro.Syrilor.TheLab.Handler.Game;
import ro.Syrilor.TheLab.Handler.GameState;

class BungeeTest {
    @TempDir
    Path dir;
    LabServer lab;
    Game g;

    @AfterEach
    void stop() { lab.run("stop"); }

    private void play(String stop) throws Exception {
        lab = new LabServer(dir, "WaitTime: 30", "WaitTime: 3", "BungeeMode:\n  Enabled: false\n  ServerOnGameEnd: lobby\n  StopServerOnEnd: false",
                "BungeeMode:\n  Enabled: true\n  ServerOnGameEnd: hub\n  StopServerOnEnd: " + stop).buildArena(1, 2, "BALLOON_POP", "FIGHT", "WHACKAMOB");
        g = lab.game(1);
        lab.run("connect alice", "connect bob", "chat alice /tl quickjoin", "chat bob /tl quickjoin");
        lab.tickUntil(() -> g.getState() == GameState.END, 9000);
        // While the game sits in END, no player has been sent anywhere yet; the transfers only
        // come after that phase.
        assertTrue(lab.server.getMessenger().getSent().isEmpty());
        lab.tickUntil(() -> lab.server.isStopped() || g.getState() == GameState.WAITING, 400);
        // Both players are sent to hub, in the order they joined.
        assertEquals(Arrays.asList("alice BungeeCord: Connect, hub", "bob BungeeCord: Connect, hub"), lab.server.getMessenger().getSent());
    }

    @Test
    void stopServerOnEndSendsEveryPlayerThenStops() throws Exception {
        play("true");
        assertTrue(lab.server.isStopped());
    }

    @Test
    void keepingTheServerSendsEveryPlayerAndTheGameWaitsAgain() throws Exception {
        play("false");
        assertFalse(lab.server.isStopped());
        assertEquals(GameState.WAITING, g.getState());
        assertTrue(g.getPlayers().isEmpty());
    }
}
