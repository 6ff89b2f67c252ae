/*
 * Plain mutable holder whose public fields list code sets and reads directly.
 */
package unnamed;

/**
 * One movie in a list of the site: its title, the link of its page, its poster and, in the
 * latest list, when its last episode came.
 */
public class MovieItem {
    public String title;
    public String link;
    public String imageUrl;
    public String time;
}
