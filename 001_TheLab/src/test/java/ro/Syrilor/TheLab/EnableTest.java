package ro.Syrilor.TheLab;

import static org.junit.jupiter.api.Assertions.*;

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
        assertTrue(lab.server.getConsoleMessages().stream().anyMatch(m -> m.contains("You can't use commands from console!")));
        assertTrue(lab.server.isStopped());
        assertNull(lab.main().getManager());
    }
}
