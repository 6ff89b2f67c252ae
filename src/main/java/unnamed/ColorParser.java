/*
 * Expands short hex to the long form, lets Android parse the value, then drops the alpha byte.
 */
package unnamed;

import android.graphics.Color;

/**
 * Reads a subtitle colour ("#rrggbb", "#rgb" or a colour name) as 0xRRGGBB, without alpha.
 */
final class ColorParser {
    private ColorParser() {
    }

    /**
     * The fallback stands for a missing or unreadable colour.
     */
    static int parse(String color, int fallback) {
        if (color == null) return fallback;
        String value = color.trim();
        if (value.matches("#[0-9a-fA-F]{3}")) {
            // "#f0a" becomes "#ff00aa", which is read as 0xff00aa.
            value = "#" + value.charAt(1) + value.charAt(1) + value.charAt(2) + value.charAt(2) + value.charAt(3) + value.charAt(3);
        }
        try {
            // "#80ff0000" keeps only its colour part, 0xff0000, and a name such as "red" gives the
            // same value.
            return Color.parseColor(value) & 0xffffff;
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
