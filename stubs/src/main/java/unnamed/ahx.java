package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in: the engine's http(s) data source. An answer outside 2xx fails with e, which keeps the
 * status; any other failure to connect or read fails with c. Redirects from http to https or back
 * are followed only when allowed.
 */
public final class ahx implements ahm {
    private final String userAgent;
    private final int connectTimeoutMs;
    private final int readTimeoutMs;
    private final boolean allowCrossProtocolRedirects;
    private final Map<String, String> headers;

    ahx(String userAgent, int connectTimeoutMs, int readTimeoutMs, boolean allowCrossProtocolRedirects, Map<String, String> headers) {
        this.userAgent = userAgent;
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
        this.headers = headers;
    }

    @Override
    public InputStream a(Uri uri) throws IOException {
        try {
            URL url = new URL(uri.toString());
            for (int redirects = 0; ; redirects++) {
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(connectTimeoutMs);
                connection.setReadTimeout(readTimeoutMs);
                connection.setRequestProperty("User-Agent", userAgent);
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                int status = connection.getResponseCode();
                String location = connection.getHeaderField("Location");
                if (status / 100 == 3 && allowCrossProtocolRedirects && location != null && redirects < 20) {
                    url = new URL(url, location);
                    continue;
                }
                if (status / 100 != 2) {
                    connection.disconnect();
                    throw new e(status, uri);
                }
                return connection.getInputStream();
            }
        } catch (c failure) {
            throw failure;
        } catch (IOException failure) {
            throw new c(failure);
        }
    }

    /** The request headers that every data source of a factory sends. */
    public static final class d {
        final Map<String, String> headers = new HashMap<>();

        public void a(Map<String, String> headers) {
            this.headers.putAll(headers);
        }
    }

    public static class c extends IOException {
        c(String message) {
            super(message);
        }

        c(IOException cause) {
            super(cause);
        }
    }

    public static final class e extends c {
        public final int a;

        e(int status, Uri uri) {
            super("Response code " + status + " for " + uri);
            a = status;
        }
    }
}
