/*
 * Plain mutable holder with public fields and no behaviour; other code sets and reads them
 * directly.
 */
package unnamed;

/**
 * A movie as its page shows it. Bookmarks keep it as JSON, under its page's url; the list of
 * bookmarks shows name and the three lines below it.
 */
public class MovieDetail {
    public String name;
    public String url;
    public String imageUrl;
    public String genres;
    public String description;
    public String secondLine;
    public String thirdLine;
    public String fourthLine;
}
