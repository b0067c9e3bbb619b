/*
 * Delays a teleport until run has been called ten times, then moves the player. For an experiment
 * spawn it also shows a title with the experiment number and chat lines describing it. For other
 * types it plays the given sounds. The caller keeps one instance per pending teleport and should
 * stop calling run once it returns true.
 */
package ro.Syrilor.TheLab.Cache;

import org.bukkit.Location;
import org.bukkit.entity.Player;

import ro.Syrilor.TheLab.Experiment.ExperimentType;
import ro.Syrilor.TheLab.Handler.Game;
import ro.Syrilor.TheLab.Main;
import ro.Syrilor.TheLab.Messages;

public class PlayerTeleport {

    private Main main;
    private Game game;
    private Player player;
    private Location location;
    /**
     * ticks counts the calls to run. experiment is a zero-based index into the game's experiment
     * list and is used only when type is 0.
     */
    private int type, experiment, ticks;
    private String[] sounds;

    // Type 0 takes the player to an experiment's spawn, type 1 to an end lobby.
    public PlayerTeleport(Main main, Game game, Player player, Location location, int type, int experiment, String... sounds) {
        this.main = main;
        this.game = game;
        this.player = player;
        this.location = location;
        this.type = type;
        this.experiment = experiment;
        this.sounds = sounds;
    }

    public Player getPlayer() {
        return player;
    }

    public boolean run() {
        // Because of the pre-increment, the ninth call leaves ticks at 9 and returns false, and
        // the tenth call reaches 10 and teleports.
        if (++ticks < 10)
            return false;
        player.teleport(location);
        if (type == 0) {
            ExperimentType exp = game.getExperiments().get(experiment).getType();
            // The stored index is zero-based, so index 0 appears in the title as experiment 1.
            main.getVersion().sendTitle(player, 10, 60, 10, Messages.TITLE_EXPERIMENT.toString().replace("%experiment%", String.valueOf(experiment + 1)), exp.getName());
            // The description message is looked up by the experiment type's constant name. When
            // none exists nothing is sent, and any '#' in the text starts a new chat line.
            Messages description = Messages.getEnum(exp.name());
            if (description != null)
                for (String line : description.toString().split("#"))
                    player.sendMessage(line);
        } else
            for (String sound : sounds)
                player.playSound(player.getLocation(), sound, 1.0f, 1.0f);
        // ticks stays at 10 or more, so a further call would teleport again and resend the
        // messages.
        return true;
    }
}
