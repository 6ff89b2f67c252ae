package com.google.android.exoplayer2.util;

import android.net.Uri;

import com.google.android.exoplayer2.C;

import java.util.Locale;

/**
 * Stand-in: the engine's helpers: the content type that a uri's path implies (C.TYPE_DASH,
 * TYPE_SS, TYPE_HLS or TYPE_OTHER).
 */
public final class Util {
    private Util() {
    }

    public static int inferContentType(Uri uri) {
        String path = uri.getPath() == null ? "" : uri.getPath().toLowerCase(Locale.US);
        if (path.endsWith(".mpd")) return C.TYPE_DASH;
        // A path ending in .isml/manifest falls to TYPE_OTHER here, while ExoPlayer counts it as
        // SmoothStreaming.
        if (path.endsWith(".ism") || path.endsWith(".isml") || path.endsWith(".ism/manifest")) return C.TYPE_SS;
        if (path.endsWith(".m3u8")) return C.TYPE_HLS;
        return C.TYPE_OTHER;
    }
}
