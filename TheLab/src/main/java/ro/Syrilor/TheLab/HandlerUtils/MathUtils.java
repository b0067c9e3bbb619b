/*
 * Shares one Random across the plugin; randomRange includes both ends, so randomRange(3, 5)
 * returns 3, 4 or 5.
 */
package ro.Syrilor.TheLab.HandlerUtils;

import java.util.Random;

public class MathUtils {

    private static final Random random = new Random();

    public static Random getRandom() {
        return random;
    }

    public static int randomInt(int n) {
        return random.nextInt(n);
    }

    public static int randomRange(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }
}
