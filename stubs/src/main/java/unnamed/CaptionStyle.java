package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * Stand-in: the engine's subtitle style: colours (ARGB), edge type (0 none, 1 outline, 2 drop
 * shadow) and typeface; DEFAULT is white text on black.
 */
public final class CaptionStyle {
    public static final CaptionStyle DEFAULT = new CaptionStyle(Color.BLACK, Color.WHITE, Color.BLACK, 0, Color.TRANSPARENT, null);

    public final int backgroundColor;
    public final int foregroundColor;
    public final int edgeColor;
    public final int edgeType;
    public final int windowColor;
    public final Typeface typeface;

    public CaptionStyle(int backgroundColor, int foregroundColor, int edgeColor, int edgeType, int windowColor, Typeface typeface) {
        this.backgroundColor = backgroundColor;
        this.foregroundColor = foregroundColor;
        this.edgeColor = edgeColor;
        this.edgeType = edgeType;
        this.windowColor = windowColor;
        this.typeface = typeface;
    }
}
