package unnamed;

import com.google.android.exoplayer2.Player;

import android.net.Uri;
import android.os.Handler;

/**
 * Stand-in: the engine's DASH source (b, its factory). It reads no DASH manifest.
 */
public final class adq {
    private adq() {
    }

    public static final class b {
        private final ahm.a manifestDataSources;

        public b(adt.a chunkSourceFactory, ahm.a manifestDataSources) {
            this.manifestDataSources = manifestDataSources;
        }

        public acr a(Uri uri, Handler eventHandler, Player.EventListener eventListener) {
            return new acr(manifestDataSources, uri);
        }
    }
}
