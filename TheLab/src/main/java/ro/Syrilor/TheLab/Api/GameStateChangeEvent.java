/*
 * Bukkit event that pairs a Game with a GameState and exposes both through getters. The handler
 * list is static, so every instance shares it, and Bukkit needs the static getHandlerList
 * alongside getHandlers to register listeners for this event type.
 */
package ro.Syrilor.TheLab.Api;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import ro.Syrilor.TheLab.Handler.Game;
import ro.Syrilor.TheLab.Handler.GameState;

public class GameStateChangeEvent extends Event {

    private Game game;
    private GameState gameState;
    private static final HandlerList handlers = new HandlerList();

    public GameStateChangeEvent(Game game, GameState gameState) {
        this.game = game;
        this.gameState = gameState;
    }

    public Game getGame() {
        return game;
    }

    public GameState getGameState() {
        return gameState;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList(){
        return handlers;
    }
}
