/*
 * Maps the page's media type names to the engine's content type codes, ignoring case.
 */
package unnamed;

import java.util.Locale;

/**
 * The page's media type names as the engine's content types: 1 DASH, 2 HLS; -1 for any other,
 * whose type the engine infers from the url.
 */
final class MediaTypes {
    private MediaTypes() {
    }

    static int fromString(String type) {
        // Null falls through to the default of -1, and Locale.US makes "HLS" lowercase to "hls"
        // whatever the device locale is.
        switch (type == null ? "" : type.toLowerCase(Locale.US)) {
            case "hls":
            case "m3u8":
                return 2;
            case "dash":
            case "mpd":
                return 1;
            default:
                return -1;
        }
    }
}
