/*
 * Plain holder for an episode title and url; both stay null until assigned.
 */
package unnamed;

/**
 * One episode of the playlist: its title and its video's url.
 */
public class EpisodeItem {
    public String title;
    public String url;
}
