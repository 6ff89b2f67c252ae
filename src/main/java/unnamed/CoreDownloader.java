/*
 * Downloads one url into a file path on the calling thread and returns a TaskResult instead of
 * throwing. The request carries the app's user agent, and each wait is bounded by a timeout.
 * Errors are reported with the same localized message, and only the code tells an unreachable
 * server (1) from a rejected request (2).
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches one core file over http(s) into a local file. The result's code is -1 when it is there,
 * 1 when the server could not be reached or read, 2 when it answered with an error.
 */
final class CoreDownloader {
    private final String url;
    private final String path;
    private final Context context;

    CoreDownloader(String url, String path, Context context) {
        this.url = url;
        this.path = path;
        this.context = context;
    }

    TaskResult download() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Ten seconds each for connecting and for reading, so a stalled server ends as code 1
            // through the timeout exception.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("User-Agent", UserAgentBuilder.getUserAgent(context));
            try {
                // Any status other than 200, including other 2xx codes, gives code 2 and writes
                // nothing.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return new TaskResult(2, context.getString(R.string.core_update_download_error));
                }
                try (InputStream in = connection.getInputStream()) {
                    FileUtils.write(in, new File(path));
                }
                // Success carries an empty message.
                return new TaskResult(-1, "");
            } finally {
                // Runs on every path, including the error return and a failed write.
                connection.disconnect();
            }
        } catch (IOException e) {
            return new TaskResult(1, context.getString(R.string.core_update_download_error));
        }
    }
}
