package com.google.android.exoplayer2.metadata;

/**
 * Stand-in: the engine's output for the metadata in a stream.
 */
public interface MetadataOutput {
    void onMetadata(Metadata metadata);
}
