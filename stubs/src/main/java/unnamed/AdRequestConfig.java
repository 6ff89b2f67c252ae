package unnamed;

/**
 * Stand-in: the ad network's ad request, made by its builder.
 */
public final class AdRequestConfig {

    public static final class Builder {
        public AdRequestConfig build() {
            return new AdRequestConfig();
        }
    }
}
