/*
 * Groups interchangeable clips by moment of the game; getSound picks one clip of the group
 * uniformly at random, so INTRO returns one of four.
 */
package ro.Syrilor.TheLab.Sound;

import static ro.Syrilor.TheLab.Sound.GameSound.*;

import ro.Syrilor.TheLab.HandlerUtils.MathUtils;

public enum GameSounds {
    INTRO(INTRO1, INTRO2, INTRO3, INTRO4), INTRO_END(INTROEND1, INTROEND2, INTROEND3), VICTORY(GameSound.VICTORY),
    MID_GAME(MIDGAME), END_GAME(ENDGAME), FINAL(FINAL1, FINAL3, FINAL5, FINAL7, FINAL9);

    private GameSound[] sounds;

    GameSounds(GameSound... sounds) {
        this.sounds = sounds;
    }

    public GameSound getSound() {
        return sounds[MathUtils.randomInt(sounds.length)];
    }
}
