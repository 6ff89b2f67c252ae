package com.google.android.exoplayer2.upstream;

/**
 * Stand-in: the engine's bandwidth meter. The stand-in measures nothing.
 */
public final class DefaultBandwidthMeter {
}
