/*
 * Unchangeable holder of one file a playlist item can play from.
 */
package unnamed;

/**
 * One of the files a playlist item can be played from.
 */
public final class PlaylistSource {
    private final String file;

    public PlaylistSource(String file) {
        this.file = file;
    }

    public String getFile() {
        return file;
    }
}
