package unnamed;

import com.google.android.exoplayer2.Format;

/**
 * Stand-in: the engine's track group, the formats of one track to choose from; a is its length.
 */
public final class acy {
    public final int a;
    private final Format[] formats;

    public acy(Format... formats) {
        this.formats = formats;
        this.a = formats.length;
    }

    public Format a(int index) {
        return formats[index];
    }
}
