package unnamed;

import com.google.android.exoplayer2.Player;

import android.os.Handler;

import java.util.HashMap;

/**
 * Stand-in: the engine's default DRM session manager. The stand-in plays no protected content,
 * so making one fails with yt.
 */
public final class yj<T extends yp> implements yl<T> {
    private yj() {
    }

    public static yj<yp> a(ys callback, HashMap<String, String> parameters, Handler handler, Player.EventListener listener) throws yt {
        throw new yt("The stand-in engine plays no protected content");
    }
}
