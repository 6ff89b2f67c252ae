package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in: a source of the engine's media data: opens a uri and gives its bytes (a, a factory).
 */
public interface ahm {
    InputStream a(Uri uri) throws IOException;

    interface a {
        ahm a();
    }
}
