package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in: the engine's default data sources: http and https through the given factory,
 * asset:/// from the app's assets, anything else as a local file.
 */
public final class aht implements ahm.a {
    private final Context context;
    private final ahm.a httpDataSources;

    public aht(Context context, ahr bandwidthMeter, ahm.a httpDataSources) {
        this.context = context;
        this.httpDataSources = httpDataSources;
    }

    @Override
    public ahm a() {
        return new ahm() {
            @Override
            public InputStream a(Uri uri) throws IOException {
                String scheme = uri.getScheme();
                if ("http".equals(scheme) || "https".equals(scheme)) return httpDataSources.a().a(uri);
                if ("asset".equals(scheme)) return new ahi(context).a(uri);
                return new FileInputStream(uri.getPath());
            }
        };
    }
}
