package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Stand-in: the engine's http(s) data source. An answer outside 2xx fails with
 * InvalidResponseCodeException, which keeps the status; any other failure to connect or read fails
 * with HttpDataSourceException. Redirects from http to https or back are followed only when
 * allowed.
 */
public final class DefaultHttpDataSource implements HttpDataSource {
    public static final int DEFAULT_CONNECT_TIMEOUT_MILLIS = 8000;
    public static final int DEFAULT_READ_TIMEOUT_MILLIS = 8000;

    private final String userAgent;
    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;
    private final boolean allowCrossProtocolRedirects;
    private final Map<String, String> headers;

    DefaultHttpDataSource(String userAgent, int connectTimeoutMillis, int readTimeoutMillis, boolean allowCrossProtocolRedirects,
                          Map<String, String> headers) {
        this.userAgent = userAgent;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
        this.headers = headers;
    }

    /**
     * Unlike ExoPlayer, whose open takes a DataSpec and returns a length, this returns the
     * connection's stream for the caller to read and close.
     */
    @Override
    public InputStream open(Uri uri) throws IOException {
        try {
            URL url = new URL(uri.toString());
            for (int redirects = 0; ; redirects++) {
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(connectTimeoutMillis);
                connection.setReadTimeout(readTimeoutMillis);
                connection.setRequestProperty("User-Agent", userAgent);
                // A User-Agent entry here overrides userAgent, while ExoPlayer sets userAgent
                // after these properties, so there userAgent wins.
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
                    throw new InvalidResponseCodeException(status, uri);
                }
                return connection.getInputStream();
            }
        } catch (HttpDataSourceException failure) {
            throw failure;
        } catch (IOException failure) {
            throw new HttpDataSourceException(failure);
        }
    }
}
