package com.google.android.exoplayer2.source.dash.manifest;

/**
 * Stand-in: the engine's DASH manifest; dynamic tells whether it is live. The stand-in reads no
 * DASH manifest, so none is made.
 */
public final class DashManifest {
    public boolean dynamic;
}
