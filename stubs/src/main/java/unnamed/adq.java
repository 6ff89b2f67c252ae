package unnamed;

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

        public acr a(Uri uri, Handler eventHandler, xe.b eventListener) {
            return new acr(manifestDataSources, uri);
        }
    }
}
