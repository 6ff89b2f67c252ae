package unnamed;

import android.net.Uri;

import java.util.Locale;

/**
 * Stand-in: the engine's helpers: the content type that a uri's path implies (0 DASH,
 * 1 SmoothStreaming, 2 HLS, 3 other).
 */
public final class aiy {
    private aiy() {
    }

    public static int b(Uri uri) {
        String path = uri.getPath() == null ? "" : uri.getPath().toLowerCase(Locale.US);
        if (path.endsWith(".mpd")) return 0;
        if (path.endsWith(".ism") || path.endsWith(".isml") || path.endsWith(".ism/manifest")) return 1;
        if (path.endsWith(".m3u8")) return 2;
        return 3;
    }
}
