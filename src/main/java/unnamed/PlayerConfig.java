package unnamed;

/**
 * What the app asks of the player: the file to play and how the player starts.
 */
public final class PlayerConfig {
    private final String file;
    private boolean mute;
    private boolean controls = true;

    private PlayerConfig(Builder builder) {
        this.file = builder.file;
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

    public static final class Builder {
        private String file;

        public Builder file(String file) {
            this.file = file;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
