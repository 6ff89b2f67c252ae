package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in: the engine's http data source: its request headers (RequestProperties) and its
 * failures. An answer outside 2xx fails with InvalidResponseCodeException, which keeps the status;
 * any other failure to connect or read fails with HttpDataSourceException.
 */
public interface HttpDataSource extends DataSource {

    /** The request headers that every data source of a factory sends. */
    final class RequestProperties {
        final Map<String, String> headers = new HashMap<>();

        public void set(Map<String, String> properties) {
            headers.putAll(properties);
        }
    }

    class HttpDataSourceException extends IOException {
        HttpDataSourceException(String message) {
            super(message);
        }

        HttpDataSourceException(IOException cause) {
            super(cause);
        }
    }

    final class InvalidResponseCodeException extends HttpDataSourceException {
        public final int responseCode;

        InvalidResponseCodeException(int responseCode, Uri uri) {
            super("Response code " + responseCode + " for " + uri);
            this.responseCode = responseCode;
        }
    }
}
