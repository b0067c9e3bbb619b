/*
 * Runs each test on a fresh server built by LabServer, with arena 1 (minimum 2, three
 * experiments), alice as an op and bob not, and stops it afterwards. Console lines stand in for
 * player actions: placing signs, clicking, quitting, chatting and typing commands. Each test then
 * checks how the plugin reacted by reading sign lines, the players' messages with colour codes
 * stripped, their inventories, and game 1's state and player list.
 */
package ro.Syrilor.TheLab;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.Arrays;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ro.Syrilor.TheLab.Handler.GameState;

class ListenerTest {
    @TempDir
    Path dir;
    LabServer lab;

    @BeforeEach
    void arena() throws Exception {
        // buildArena ends by quitting admin, so only alice and bob are online after this.
        lab = new LabServer(dir).buildArena(1, 2, "BALLOON_POP", "BOATWARS", "FIGHT");
        lab.run("connect alice", "connect bob", "op alice");
    }

    @AfterEach
    void stop() {
        lab.run("stop");
    }

    /**
     * Gives the four lines of the sign at (x, 64, 5) as "[a, b, c, d]" with § codes removed, so a
     * whole sign is compared as one string.
     */
    private String sign(int x) {
        return Arrays.toString(((Sign) lab.server.getWorld().getBlockAt(x, 64, 5).getState()).getLines()).replaceAll("§.", "");
    }

    /**
     * Looks for the CraftPlayer the server gives for that name in game 1's player list.
     */
    private boolean in(String name) {
        return lab.game(1).getPlayers().contains(lab.player(name));
    }

    @Test
    void adminSignJoinsTheGameAndSurvivesReload() throws Exception {
        // Sign lines are separated by "|". Alice, an op, places one sign for game 1 and one for
        // game 9, which does not exist. Bob, who is not an op, places one for game 1.
        lab.run("sign alice 5 64 5 [tl]|1||", "sign alice 6 64 5 [tl]|9||", "sign bob 7 64 5 [tl]|1||", "tick 1");
        // Only alice's sign for an existing game is rewritten into a join sign, showing the state
        // and "0/12" players.
        assertEquals("[▎ TheLab ▏, Right click, • WAITING •, »0/12«]", sign(5));
        assertTrue(lab.said("alice").contains("Game dosen't exist!"));
        // The game-9 sign and bob's sign keep the text as typed.
        assertEquals("[[tl], 9, , ]", sign(6));
        assertEquals("[[tl], 1, , ]", sign(7));
        // The pattern allows exactly one entry under Signs, at the end of the file, so neither
        // refused sign may be stored.
        assertTrue(lab.file("database.yml").matches("(?s).*Signs:\\s+- 1,world,5,64,5\\s*"), lab.file("database.yml"));
        // After a reload the stored sign still works: bob's click joins him and the count becomes
        // 1/12.
        lab.run("chat alice /tl reload", "right bob 5 64 5");
        assertTrue(in("bob"));
        assertEquals("[▎ TheLab ▏, Right click, • WAITING •, »1/12«]", sign(5));
    }

    @Test
    void leaveBedTakesThePlayerOut() {
        // The sword is given before joining, so the test can check it comes back. Quickjoin puts a
        // bed in slot 8.
        lab.run("give alice IRON_SWORD", "chat alice /tl quickjoin", "right alice");
        CraftPlayer a = lab.player("alice");
        assertTrue(in("alice"));
        assertEquals(Material.BED, a.getInventory().getItem(8).getType());
        // Right-clicking the air while holding the bed leaves the game. The sword returns to slot
        // 0, slot 8 is emptied and the game mode goes back to survival.
        lab.run("hold alice 8", "right alice");
        assertFalse(in("alice"));
        assertTrue(lab.said("alice").endsWith("You left the game"));
        assertEquals(Material.IRON_SWORD, a.getInventory().getItem(0).getType());
        assertNull(a.getInventory().getItem(8));
        assertEquals(GameMode.SURVIVAL, a.getGameMode());
    }

    @Test
    void quittingMidGameRestoresThePlayerAndStopsAGameOfOne() {
        // Bob waits at x=7 holding a sword. Start and skip, each followed by 20 ticks, bring the
        // game to IN_GAME.
        lab.run("tp bob 7 64 7", "give bob IRON_SWORD", "chat alice /tl quickjoin", "chat bob /tl quickjoin", "chat alice /tl start 1",
                "tick 20", "chat alice /tl skip", "tick 20");
        assertEquals(GameState.IN_GAME, lab.game(1).getState());
        CraftPlayer a = lab.player("alice"), b = lab.player("bob");
        // When bob quits he gets back his sword and his place at x=7. With one player left, the
        // game drops to WAITING, not started, and alice stays in it.
        lab.run("quit bob");
        assertEquals(Material.IRON_SWORD, b.getInventory().getItem(0).getType());
        assertEquals(7.0, b.getLocation().getX());
        assertEquals(GameState.WAITING, lab.game(1).getState());
        assertFalse(lab.game(1).isGameStarted());
        assertEquals(Arrays.asList(a), lab.game(1).getPlayers());
    }

    @Test
    void chatIsFormattedAndMutedDuringTheIntro() {
        // Carol never joins. Before the start, her own line keeps the default "<carol> out" form,
        // while alice's line shows as "alice: in".
        lab.run("connect carol", "chat alice /tl quickjoin", "chat bob /tl quickjoin", "chat carol out", "chat alice in",
                "chat alice /tl start 1");
        lab.tickUntil(() -> lab.game(1).getState() == GameState.BEGIN, 400);
        lab.run("chat alice early");
        // After "Chat is now disabled" reaches bob, alice's "muted" must reach no one, not even
        // carol.
        lab.tickUntil(() -> lab.said("bob").contains("Chat is now disabled"), 400);
        lab.run("chat alice muted");
        // This changes the live configuration object for one line only. With Game.PrivateChat off,
        // "open" reaches carol even while chat is muted.
        lab.main().getConfiguration().set("Game.PrivateChat", false);
        lab.run("chat alice open");
        lab.main().getConfiguration().set("Game.PrivateChat", true);
        lab.tickUntil(() -> lab.said("bob").contains("Chat is now enabled"), 800);
        lab.run("chat alice back");
        String c = lab.said("carol");
        assertTrue(c.contains("<carol> out\nalice: in"), c);
        assertFalse(c.contains("muted"));
        assertTrue(c.contains("alice: early") && c.contains("alice: open") && c.contains("alice: back"));
    }

    @Test
    void commandsOtherThanTheLabAreRefusedInAGame() {
        // Only alice is in a game, so only she gets the in-game refusal. Bob gets the server's
        // usual unknown-command reply.
        lab.run("chat alice /tl quickjoin", "chat alice /spawn", "chat bob /spawn");
        assertTrue(lab.said("alice").endsWith("You can't use commands in-game!"));
        assertTrue(lab.said("bob").endsWith("Unknown command. Type \"/help\" for help."));
        // /tl commands still work inside a game.
        lab.run("chat alice /tl leave");
        assertFalse(in("alice"));
    }
}
