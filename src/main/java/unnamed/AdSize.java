/*
 * Wraps an AdSizes value and answers width, height, equality, hash and text by delegating to it,
 * with a fixed set of named sizes as constants.
 */
package unnamed;

@Deprecated
public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(-1, -2, "mb");
    public static final AdSize BANNER = new AdSize(320, 50, "mb");
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250, "as");
    public static final AdSize FULL_BANNER = new AdSize(468, 60, "as");
    public static final AdSize LEADERBOARD = new AdSize(728, 90, "as");
    public static final AdSize WIDE_SKYSCRAPER = new AdSize(160, 600, "as");

    private final AdSizes size;

    private AdSize(int width, int height, String my) {
        this(new AdSizes(width, height));
    }

    public AdSize(AdSizes adSizes) {
        size = adSizes;
    }

    public int getHeight() {
        return size.getHeight();
    }

    public int getWidth() {
        return size.getWidth();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AdSize)) {
            return false;
        }
        AdSize adSize = (AdSize) obj;
        // Equality rests on the wrapped AdSizes alone, so a size built through the public
        // constructor can equal a named constant.
        return size.equals(adSize.size);
    }

    @Override
    public int hashCode() {
        return size.hashCode();
    }

    @Override
    public String toString() {
        return size.toString();
    }
}
