/*
 * Player settings made by Builder, which sets the file and stretching. Mute starts false and
 * controls start true. After build, only the subtitle style can change. PageLoadHandler reads
 * these getters to build the setup object it sends to the page.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * What the app asks of the player: the file to play, how the player starts, how the video fills
 * the view (stretching: uniform, fill, exactfit or none) and how subtitles look.
 */
public final class PlayerConfig {
    private final String file;
    private boolean mute;
    /**
     * Starts true, so the setup sent to the page shows controls unless this changes.
     */
    private boolean controls = true;
    private final String stretching;
    private SubtitleStyle subtitleStyle;

    private PlayerConfig(Builder builder) {
        this.file = builder.file;
        this.stretching = builder.stretching;
    }

    public String getFile() {
        return file;
    }

    public boolean getMute() {
        return mute;
    }

    public boolean getControls() {
        return controls;
    }

    /**
     * The playlist: the one item of the configured file.
     */
    public List<PlaylistItem> getPlaylist() {
        // Builds a new one-element list on every call; the list can't be changed, and with a null
        // file the item still exists but holds null.
        return Collections.singletonList(new PlaylistItem(file));
    }

    public boolean isLowLatencyMode() {
        return false;
    }

    public String getStretching() {
        return stretching;
    }

    public SubtitleStyle getSubtitleStyle() {
        return subtitleStyle;
    }

    public void setSubtitleStyle(SubtitleStyle subtitleStyle) {
        this.subtitleStyle = subtitleStyle;
    }

    public static final class Builder {
        private String file;
        /**
         * The stretching used when the builder is not given one.
         */
        private String stretching = "uniform";

        public Builder file(String file) {
            this.file = file;
            return this;
        }

        public Builder stretching(String stretching) {
            this.stretching = stretching;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
