package com.google.android.exoplayer2.metadata.id3;

import com.google.android.exoplayer2.metadata.Metadata;

/**
 * Stand-in: an ID3 frame of a stream's metadata, named by its id (e.g. TIT2).
 */
public class Id3Frame implements Metadata.Entry {
    public final String id;

    public Id3Frame(String id) {
        this.id = id;
    }
}
