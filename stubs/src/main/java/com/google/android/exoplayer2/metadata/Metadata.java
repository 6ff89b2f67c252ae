package com.google.android.exoplayer2.metadata;

/**
 * Stand-in: the engine's metadata of a stream, a list of entries.
 */
public final class Metadata {
    private final Entry[] entries;

    public Metadata(Entry... entries) {
        this.entries = entries;
    }

    public int length() {
        return entries.length;
    }

    public Entry get(int index) {
        return entries[index];
    }

    public interface Entry {
    }
}
