/*
 * Holds subtitle appearance, with the defaults set in its fields. Builder edits one new instance
 * in place, and build returns that same instance, so later calls on the builder still change the
 * style it returned. PlayerConfig keeps the resulting style for the player.
 */
package unnamed;

/**
 * How subtitles look: colours as "#rrggbb", opacities in percent, the edge style (none, uniform
 * or dropshadow) and the font size in dp.
 */
public final class SubtitleStyle {
    private String foregroundColor = "#ffffff";
    private int foregroundOpacity = 100;
    private String backgroundColor = "#000000";
    private int backgroundOpacity = 75;
    private String edgeColor = "#000000";
    private int edgeOpacity = 100;
    private String edgeStyle = "none";
    private int fontSize = 14;

    public String getForegroundColor() {
        return foregroundColor;
    }

    public int getForegroundOpacity() {
        return foregroundOpacity;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public int getBackgroundOpacity() {
        return backgroundOpacity;
    }

    public String getEdgeColor() {
        return edgeColor;
    }

    public int getEdgeOpacity() {
        return edgeOpacity;
    }

    public String getEdgeStyle() {
        return edgeStyle;
    }

    public int getFontSize() {
        return fontSize;
    }

    /**
     * Starts from the defaults: white text on 75% black, no edge, 14 dp.
     */
    public static final class Builder {
        private final SubtitleStyle style = new SubtitleStyle();

        /**
         * The colour and its opacity are set together and stored as given, with no range check.
         */
        public Builder foregroundColor(String color, int opacity) {
            style.foregroundColor = color;
            style.foregroundOpacity = opacity;
            return this;
        }

        public Builder backgroundColor(String color, int opacity) {
            style.backgroundColor = color;
            style.backgroundOpacity = opacity;
            return this;
        }

        /**
         * The edge's style, colour and opacity change together; the parameter named style hides
         * the field, which is why the field is reached as this.style.
         */
        public Builder edge(String style, String color, int opacity) {
            this.style.edgeStyle = style;
            this.style.edgeColor = color;
            this.style.edgeOpacity = opacity;
            return this;
        }

        public Builder fontSize(int fontSize) {
            style.fontSize = fontSize;
            return this;
        }

        public SubtitleStyle build() {
            return style;
        }
    }
}
