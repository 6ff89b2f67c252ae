/*
 * Fixes up page data in place. It makes an item's file and sources agree with each other, and
 * marks caption entries that have no kind as captions.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Completes what the page leaves out before the listeners see an item or a caption list.
 */
public final class PlaylistUtils {

    /**
     * An item given only a file gets it as its one source; an item given only sources takes the
     * first one's file.
     */
    public static void processItem(PlaylistItem item) {
        if (item == null) {
            return;
        }
        List<PlaylistSource> sources = item.getSources();
        // For example, file "a.m3u8" with null sources gets a list of one source "a.m3u8"; an item
        // with both already set, or with neither, is left alone.
        if ((sources == null || sources.isEmpty()) && item.getFile() != null) {
            sources = new ArrayList<>();
            sources.add(new PlaylistSource(item.getFile()));
            item.setSources(sources);
        } else if (item.getFile() == null && sources != null && !sources.isEmpty()) {
            item.setFile(sources.get(0).getFile());
        }
    }

    /**
     * Every entry of a caption list is a caption track, whether or not the page said so.
     */
    public static void processCaptions(List<LevelEntry> tracks) {
        // A null list throws here; kinds that are already set are kept.
        for (LevelEntry track : tracks) {
            if (track.getKind() == null) {
                track.setKind(TrackType.CAPTIONS);
            }
        }
    }
}
