/*
 * Checks plugin start-up and shutdown on a fresh test server. The first test follows a normal
 * enable through the files written, the loaded game and the command replies. It ends with a stop
 * that clears the manager. The second test plants a broken experiments file so enabling fails,
 * then checks that the stop afterwards logs no second error.
 */
package ro.Syrilor.TheLab;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EnableTest {
    @TempDir
    Path dir;

    @Test
    void enablingWritesFilesLoadsGamesAndRegistersTheCommand() throws Exception {
        LabServer lab = new LabServer(dir).buildArena(1, 2, "BOATWARS", "FIGHT", "WHACKAMOB");
        assertTrue(lab.file("messages.yml").contains("GAME_LEFT:"));
        assertTrue(lab.file("experiments.yml").contains("BALLOON_POP:"));
        assertTrue(lab.file("database.yml").contains("Signs:"));
        assertEquals(3, lab.game(1).getExperiments().size());
        assertTrue(lab.server.getConsoleMessages().stream().anyMatch(m -> m.contains("has been loaded!")));
        lab.run("connect alice", "chat alice /tl", "chat alice /tl help", "console tl help", "stop");
        assertTrue(lab.said("alice").contains("Plugin made by Labcoat."));
        assertTrue(lab.said("alice").contains("/tl join <id>"));
        assertFalse(lab.said("alice").contains("/tl create"));
        // Commands sent from the console are refused.
        assertTrue(lab.server.getConsoleMessages().stream().anyMatch(m -> m.contains("You can't use commands from console!")));
        assertTrue(lab.server.isStopped());
        // Disabling leaves the plugin with no manager.
        assertNull(lab.main().getManager());
    }

    @Test
    void aFailedEnableStillStopsCleanly() throws Exception {
        Files.createDirectories(dir.resolve("plugins/TheLab"));
        // The file exists before the server starts, so the plugin reads this one, with its unknown
        // material NOPE, instead of writing the defaults.
        Files.write(dir.resolve("plugins/TheLab/experiments.yml"), "Experiments:\n  FIGHT:\n    Name: Fight\n    Timer: 90\n    Material: NOPE\n".getBytes(StandardCharsets.UTF_8));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        // Server error reports are read from standard output here. Output is captured and restored
        // in the finally block even if start-up throws.
        System.setOut(new PrintStream(out, true));
        try {
            new LabServer(dir).run("stop");
        } finally {
            System.setOut(old);
        }
        assertTrue(out.toString().contains("Error occurred while enabling"));
        assertFalse(out.toString().contains("Error occurred while disabling"));
    }
}
