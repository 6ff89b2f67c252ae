package unnamed;

public interface PlayerPageCallbacks {
    void onBufferUpdate(String str, int i, double d, double d2);

    void onError(String str, String str2, Exception exc);

    void onReady(String str);

    void onTimeUpdate(String providerId, double position, double currentTime, double duration);
}
