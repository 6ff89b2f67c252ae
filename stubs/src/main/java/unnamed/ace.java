package unnamed;

import com.google.android.exoplayer2.metadata.Metadata;

/**
 * Stand-in: the engine's output for the metadata in a stream.
 */
public interface ace {
    void a(Metadata metadata);
}
