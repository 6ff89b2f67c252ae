package unnamed;

import com.google.android.exoplayer2.Player;

import android.net.Uri;
import android.os.Handler;

/**
 * Stand-in: the engine's source for a single media file (a, its factory). It extracts nothing.
 */
public final class acp {
    private acp() {
    }

    public static final class a {
        private final ahm.a dataSources;

        public a(ahm.a dataSources) {
            this.dataSources = dataSources;
        }

        public a a(yx extractorsFactory) {
            return this;
        }

        public acr a(Uri uri, Handler eventHandler, Player.EventListener eventListener) {
            return new acr(dataSources, uri);
        }
    }
}
