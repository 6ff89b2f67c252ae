package unnamed;

import com.google.android.exoplayer2.Player;

import android.net.Uri;
import android.os.Handler;

/**
 * Stand-in: the engine's SmoothStreaming source (a, its factory). It reads no manifest.
 */
public final class afb {
    private afb() {
    }

    public static final class a {
        private final ahm.a manifestDataSources;

        public a(aey.a chunkSourceFactory, ahm.a manifestDataSources) {
            this.manifestDataSources = manifestDataSources;
        }

        public acr a(Uri uri, Handler eventHandler, Player.EventListener eventListener) {
            return new acr(manifestDataSources, uri);
        }
    }
}
