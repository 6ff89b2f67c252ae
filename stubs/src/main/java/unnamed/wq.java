package unnamed;

import android.content.Context;

/**
 * Stand-in: the engine's renderers factory. The stand-in renders nothing.
 */
public final class wq {
    public wq(Context context, yl<yp> drmSessionManager) {
    }
}
