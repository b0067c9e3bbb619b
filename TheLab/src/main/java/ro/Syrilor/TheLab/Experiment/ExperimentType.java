/*
 * Enumerates the experiment kinds a game can run, each with a numeric id, display name, icon
 * material and a default timer of 90, and builds the matching Experiment from spawn lists. Display
 * name, timer and material live on the shared enum constants, so a setter call changes them for
 * every game at once. getEnum looks a constant up by its exact constant name, and getSound derives
 * a sound key from that same name.
 */
package ro.Syrilor.TheLab.Experiment;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;

import ro.Syrilor.TheLab.Experiment.Experiments.BalloonPop;
import ro.Syrilor.TheLab.Experiment.Experiments.Boatwars;
import ro.Syrilor.TheLab.Experiment.Experiments.Fight;
import ro.Syrilor.TheLab.Experiment.Experiments.WhackAMob;
import ro.Syrilor.TheLab.Handler.Game;
import ro.Syrilor.TheLab.HandlerUtils.MathUtils;
import ro.Syrilor.TheLab.HandlerUtils.Selection;
import ro.Syrilor.TheLab.Main;

public enum ExperimentType {

    BOATWARS(1, "Boat Wars", Material.BOAT),
    FIGHT(4, "Fight", Material.IRON_SWORD),
    WHACKAMOB(5, "Whack a Mob", Material.BOW),
    BALLOON_POP(6, "Balloon Pop", Material.WOOL);

    private int id;
    private String name;
    /**
     * Starts at 90 for every constant; setTimer changes the shared constant.
     */
    private int timer = 90;
    private Material material;

    ExperimentType(int id, String name, Material material) {
        this.id = id;
        this.name = name;
        this.material = material;
    }

    public int getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTimer() {
        return timer;
    }

    public void setTimer(int timer) {
        this.timer = timer;
    }

    public Material getMaterial() {
        return material;
    }

    public void setMaterial(Material material) {
        this.material = material;
    }

    public String getSound() {
        // Built from the constant name, not the display name, so BALLOON_POP gives
        // lab.experiment.balloon_pop even after setName.
        return "lab.experiment." + name().toLowerCase();
    }

    /**
     * Case-sensitive match on the constant name; no match, including null input, returns null.
     */
    public static ExperimentType getEnum(String s) {
        for (ExperimentType t : values())
            if (t.name().equals(s))
                return t;
        return null;
    }

    public static Material getRandomMaterial() {
        // Picks one of the four constants uniformly through MathUtils.randomInt and returns its
        // icon.
        return values()[MathUtils.randomInt(values().length)].getMaterial();
    }

    public Experiment newInstance(Main main, Game game, List<Location> spawns, List<Location> secondSpawns, List<Location> thirdSpawns, Selection selection) {
        switch (this) {
        case BOATWARS:
            return new Boatwars(main, game, spawns, secondSpawns);
        case FIGHT:
            return new Fight(main, game, spawns, secondSpawns);
        case WHACKAMOB:
            return new WhackAMob(main, game, spawns, secondSpawns);
        // BALLOON_POP reaches this default branch and receives only the first spawn list.
        default:
            return new BalloonPop(main, game, spawns);
        }
    }
}
