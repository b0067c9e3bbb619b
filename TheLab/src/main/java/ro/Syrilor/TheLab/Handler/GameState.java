/*
 * Lists a game's phases, each tied to a status message; BEGIN and IN_GAME both show STATE_IN_GAME,
 * and getState returns that message's text.
 */
package ro.Syrilor.TheLab.Handler;

import ro.Syrilor.TheLab.Messages;

public enum GameState {
    WAITING(Messages.STATE_WAITING), BEGIN(Messages.STATE_IN_GAME), IN_GAME(Messages.STATE_IN_GAME), END(Messages.STATE_ENDING);

    private Messages state;

    GameState(Messages state) {
        this.state = state;
    }

    public String getState() {
        return state.toString();
    }
}
