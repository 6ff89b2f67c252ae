/*
 * Holds constants shared by the screens, plus one mutable counter. The urls are joined when the
 * class loads, and the paths start with a slash and carry no host. The remaining strings are
 * intent-extra keys and ad unit ids.
 */
package unnamed;

/**
 * The site's addresses, the keys of the extras the screens hand on, the ad units, and how many
 * detail screens were opened (MainActivity shows its interstitial by that count).
 */
public final class AppConstants {
    public static final String BASE_URL = "http://cartoon.example";
    /**
     * Base url with a trailing slash, the address of the home list.
     */
    public static final String homeUrl = BASE_URL + "/";
    public static final String LATEST_URL = BASE_URL + "/latest";
    public static final String dubbedPath = "/dubbed";
    public static final String SUBBED_PATH = "/subbed";
    /** The letter search (POST catara, konuara). */
    public static final String SEARCH_PATH = "/search";

    /** The movie page's url, for the detail screen. */
    public static final String EXTRA_MOVIE_URL = "EXTRA_MOVIE_URL";
    /** The episode's video url, for the player screen. */
    public static final String extraEpisodeUrl = "EXTRA_EPISODE_URL";
    /**
     * Key of the extra that carries a movie's title between screens.
     */
    public static final String extraMovieTitle = "EXTRA_MOVIE_TITLE";

    public static final String BANNER_AD_UNIT_ID = "cartoon-banner";
    /**
     * MainActivity loads its interstitial with this unit id.
     */
    public static final String INTERSTITIAL_AD_UNIT_ID = "cartoon-interstitial";

    /**
     * Shared by the whole process and back to 0 on every launch. showInterstitial reads it but
     * never changes it.
     */
    public static int detailViewCount = 0;
}
