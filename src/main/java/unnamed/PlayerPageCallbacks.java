/*
 * Calls the native player makes back toward the page: buffer and time progress, errors, and raw
 * scripts.
 */
package unnamed;

public interface PlayerPageCallbacks {
    void onBufferUpdate(String providerId, int percent, double position, double duration);

    void onError(String providerId, String message, Exception exception);

    void runScript(String script);

    void onTimeUpdate(String providerId, double position, double currentTime, double duration);
}
