package com.google.android.exoplayer2.mediacodec;

/**
 * Stand-in: the engine's decoder renderer; DecoderInitializationException is its failure to start
 * a decoder, decoderName that decoder's name. The stand-in decodes nothing.
 */
public final class MediaCodecRenderer {
    private MediaCodecRenderer() {
    }

    public static final class DecoderInitializationException extends Exception {
        public final String decoderName;

        /**
         * Keeps no mime type, unlike ExoPlayer's, only message and decoderName.
         */
        public DecoderInitializationException(String message, String decoderName) {
            super(message);
            this.decoderName = decoderName;
        }
    }
}
