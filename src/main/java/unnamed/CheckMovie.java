/*
 * An immutable pair of a title and a video url, both fixed in the constructor and exposed only
 * through getters.
 */
package unnamed;

/**
 * One row of the check list: its title and the url of the video it plays.
 */
public class CheckMovie {
    private final String name;
    private final String url;

    public CheckMovie(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
