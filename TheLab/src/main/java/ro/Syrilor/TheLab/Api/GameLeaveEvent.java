/*
 * Bukkit event that tells listeners which player left a game, using one handler list shared by
 * every instance.
 */
package ro.Syrilor.TheLab.Api;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class GameLeaveEvent extends Event {

    private Player player;
    private static final HandlerList handlers = new HandlerList();

    public GameLeaveEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    /**
     * Bukkit reads this static accessor when it registers listeners, so it must return the same
     * list as getHandlers.
     */
    public static HandlerList getHandlerList() {
        return handlers;
    }
}
