package unnamed;

/**
 * Result of a background task; code -1 means success.
 */
public final class TaskResult {
    public int code;
    String message;

    public TaskResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
