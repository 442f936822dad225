/*
 * Immutable pair of int dimensions; equals and hashCode both use width and height, so two
 * instances with the same numbers match as map keys.
 */
package unnamed;

/**
 * A banner's width and height, compared by value.
 */
public final class AdSizes {
    public static final AdSizes BANNER_SIZE = new AdSizes(320, 50);

    private final int width;
    private final int height;

    public AdSizes(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof test also rejects null.
        if (!(obj instanceof AdSizes)) {
            return false;
        }
        AdSizes other = (AdSizes) obj;
        return width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        // For BANNER_SIZE, 31 * 320 + 50 gives 9970.
        return 31 * width + height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
