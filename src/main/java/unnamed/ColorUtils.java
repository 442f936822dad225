package unnamed;

import java.util.Locale;

public class ColorUtils {

    /**
     * The colour with its alpha byte replaced, e.g. ("88", 0xffffffff) gives 0x88ffffff.
     */
    public static int withAlpha(String hexAlpha, int rgb) {
        return (Integer.parseInt(hexAlpha, 16) << 24) | (rgb & 0x00ffffff);
    }

    /**
     * Seconds with two decimals, e.g. 12.5 gives "12.50".
     */
    public static String formatSeconds(float seconds) {
        return String.format(Locale.US, "%.2f", seconds);
    }
}
