package com.google.android.exoplayer2.text;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * Stand-in: the engine's subtitle style: colours (ARGB), edge type (EDGE_TYPE_NONE, _OUTLINE or
 * _DROP_SHADOW) and typeface; DEFAULT is white text on black.
 */
public final class CaptionStyleCompat {
    public static final int EDGE_TYPE_NONE = 0;
    public static final int EDGE_TYPE_OUTLINE = 1;
    /**
     * ExoPlayer also has EDGE_TYPE_RAISED (3) and EDGE_TYPE_DEPRESSED (4); this stub lacks them.
     */
    public static final int EDGE_TYPE_DROP_SHADOW = 2;

    public static final CaptionStyleCompat DEFAULT =
            new CaptionStyleCompat(Color.WHITE, Color.BLACK, Color.TRANSPARENT, EDGE_TYPE_NONE, Color.BLACK, null);

    public final int backgroundColor;
    public final int foregroundColor;
    public final int edgeColor;
    public final int edgeType;
    public final int windowColor;
    public final Typeface typeface;

    public CaptionStyleCompat(int foregroundColor, int backgroundColor, int windowColor, int edgeType, int edgeColor, Typeface typeface) {
        this.backgroundColor = backgroundColor;
        this.foregroundColor = foregroundColor;
        this.edgeColor = edgeColor;
        this.edgeType = edgeType;
        this.windowColor = windowColor;
        this.typeface = typeface;
    }
}
