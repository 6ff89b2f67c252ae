package unnamed;

/**
 * Stand-in: the ad network's banner size, in dp.
 */
public final class AdSizeConfig {
    public static final AdSizeConfig DEFAULT = new AdSizeConfig(320, 50);

    public final int width;
    public final int height;

    private AdSizeConfig(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
