/*
 * Read-only record of a player's UUID, name, points and wins. The values are fixed in the
 * constructor and have no setters.
 */
package ro.Syrilor.TheLab.Cache;

import java.util.UUID;

public class PlayerStatus {

    private UUID uuid;
    private String name;
    private int points;
    private int wins;

    public PlayerStatus(UUID uuid, String name, int points, int wins) {
        this.uuid = uuid;
        this.name = name;
        this.points = points;
        this.wins = wins;
    }

    public UUID getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public int getPoints() {
        return points;
    }

    public int getWins() {
        return wins;
    }
}
