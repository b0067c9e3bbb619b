/*
 * Names the voice and music clips, each with a base sound key and a range of clip indices across
 * which its subtitle messages are spread.
 */
package ro.Syrilor.TheLab.Sound;

import java.util.ArrayList;
import java.util.List;

import ro.Syrilor.TheLab.Messages;

public enum GameSound {
    INTRO1("lab.speech.intro1", 36, 27), INTRO2("lab.speech.intro2", 36, 27),
    INTRO3("lab.speech.intro3", 36, 27), INTRO4("lab.speech.intro4", 36, 27),
    INTROEND1("lab.speech.introend1", 12, 4), INTROEND2("lab.speech.introend2", 12, 4),
    INTROEND3("lab.speech.introend3", 12, 4),
    VICTORY("lab.music.victory", 0, 0),
    MIDGAME("lab.speech.midgame", 1, 16), ENDGAME("lab.speech.endgame", 1, 17),
    FINAL1("lab.speech.final1", 16, 4), FINAL3("lab.speech.final3", 16, 4), FINAL5("lab.speech.final5", 16, 4),
    FINAL7("lab.speech.final7", 16, 4), FINAL9("lab.speech.final9", 16, 4);

    private String sound;
    private int first, last;
    private List<Messages> lines = new ArrayList<>();

    // The lines are the SUBTITLE_<NAME>_* messages in their declared order, spread evenly from index first to last.
    GameSound(String sound, int first, int last) {
        this.sound = sound;
        this.first = first;
        this.last = last;
        for (Messages m : Messages.values())
            if (m.name().startsWith("SUBTITLE_" + name() + "_"))
                lines.add(m);
    }

    /**
     * Index 0 uses the base key and others add a suffix, so index 5 of INTRO1 is
     * lab.speech.intro1_5.
     */
    public String getSound(int index) {
        return index == 0 ? sound : sound + "_" + index;
    }

    public String getSubtitle(int index) {
        for (int k = 0; k < lines.size(); k++)
            if (first + Math.round((float) k * (last - first) / Math.max(1, lines.size() - 1)) == index)
                return lines.get(k).toString();
        return null;
    }
}
