package ro.Syrilor.TheLab;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;

import ro.Syrilor.TheLab.Handler.Game;

/** The stand-in server with the plugin from target/classes, driven by console lines. */
public class LabServer {
    public final Path dir;
    public final CraftServer server;

    /** config: pairs of text to replace in the plugin's config.yml before it is enabled. */
    public LabServer(Path dir, String... config) throws Exception {
        this.dir = dir;
        String text = new String(Files.readAllBytes(new File("target/classes/config.yml").toPath()), StandardCharsets.UTF_8);
        for (int i = 0; i < config.length; i += 2)
            text = text.replace(config[i], config[i + 1]);
        Files.createDirectories(dir.resolve("plugins/TheLab"));
        Files.write(dir.resolve("plugins/TheLab/config.yml"), text.getBytes(StandardCharsets.UTF_8));
        server = CraftServer.start(new File("target/classes"), dir.toFile());
    }

    public LabServer run(String... lines) {
        for (String line : lines)
            server.execute(line);
        return this;
    }

    public CraftPlayer player(String name) {
        return server.getPlayerExact(name);
    }

    /** Everything that reached the player so far, colour codes removed, one line each. */
    public String said(String name) {
        return String.join("\n", player(name).getMessages()).replaceAll("§.", "");
    }

    public Main main() {
        return (Main) server.getPluginManager().getPlugin("TheLab");
    }

    public Game game(int id) {
        return main().getManager().getGame(id);
    }

    public String file(String name) throws Exception {
        return new String(Files.readAllBytes(dir.resolve("plugins/TheLab/" + name)), StandardCharsets.UTF_8);
    }

    /** Ticks until the condition holds; fails after max ticks. */
    public void tickUntil(BooleanSupplier condition, int max) {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == max)
                throw new AssertionError("condition not reached in " + max + " ticks");
            server.execute("tick 1");
        }
    }

    private void at(String command, double x, double y, double z) {
        run("tp admin " + x + " " + y + " " + z, "chat admin /tl " + command);
    }

    /**
     * Builds arena id with the given experiments by the setup commands of an op "admin", then reloads.
     * Lobby 0 64 0; lobby spots z=10; end lobbies z=20; Dr Zuk's path z=30; end villager 0 64 40;
     * door of glass 0..2 64..66 45; intro lever 0 65 50 and signs with frames at x=2,4,6 z=50;
     * experiment k: spawns at z=100+100k, second spawns at z=110+100k (15 of each, x=0..28).
     */
    public LabServer buildArena(int id, int min, String... experiments) {
        run("connect admin", "op admin", "chat admin /tl create " + id + " " + min);
        at("setlobby", 0, 64, 0);
        for (int i = 0; i < 12; i++)
            at("addlobby", i * 2, 64, 10);
        for (int i = 0; i < 15; i++)
            at("addendlobby", i * 2, 64, 20);
        at("addpath", 0, 64, 30);
        at("addpath", 5, 64, 30);
        at("addpath", 10, 64, 30);
        at("addpath", 10, 64, 35);
        at("addendvillager", 0, 64, 40);
        run("block 0 65 50 LEVER", "tp admin 0.5 65 48", "look admin 0 65 50", "chat admin /tl additem");
        for (int x = 2; x <= 6; x += 2)
            run("block " + x + " 65 50 WALL_SIGN 2", "spawn ITEM_FRAME " + x + " 66 50", "tp admin " + x + ".5 65 48",
                    "look admin " + x + " 65 50", "chat admin /tl additem");
        for (int x = 0; x <= 2; x++)
            for (int y = 64; y <= 66; y++)
                run("block " + x + " " + y + " 45 GLASS");
        run("give admin BLAZE_ROD", "left admin 0 64 45", "right admin 2 66 45", "chat admin /tl setdoor");
        for (int k = 0; k < experiments.length; k++) {
            run("chat admin /tl addexperiment " + experiments[k]);
            for (int i = 0; i < 15; i++) {
                at("addspawn", i * 2, 64, 100 + 100 * k);
                at("addsecondspawn", i * 2, 64, 110 + 100 * k);
            }
        }
        return run("chat admin /tl reload", "quit admin");
    }
}
