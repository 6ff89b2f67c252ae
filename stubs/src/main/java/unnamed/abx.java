package unnamed;

/**
 * Stand-in: the engine's decoder renderer; a is its failure to start a decoder, c that decoder's
 * name. The stand-in decodes nothing.
 */
public final class abx {
    private abx() {
    }

    public static final class a extends Exception {
        public final String c;

        public a(String message, String decoderName) {
            super(message);
            c = decoderName;
        }
    }
}
