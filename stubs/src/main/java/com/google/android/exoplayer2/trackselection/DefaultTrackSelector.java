package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.SelectionOverride;

/**
 * Stand-in: the engine's track selector. Once the source is prepared it maps the source's track
 * groups to the engine's renderers (video, audio, text) and keeps one override per renderer;
 * without one, a renderer plays its first track. A changed override reaches the player.
 */
public final class DefaultTrackSelector {
    public SimpleExoPlayer player;
    public MappedTrackInfo info;
    private final SelectionOverride[] overrides = new SelectionOverride[SimpleExoPlayer.RENDERERS.length];

    /**
     * The adaptive factory is ignored.
     */
    public DefaultTrackSelector(AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory) {
    }

    public MappedTrackInfo getCurrentMappedTrackInfo() {
        return info;
    }

    /** Clears the renderer's override. */
    public void clearSelectionOverrides(int rendererIndex) {
        override(rendererIndex, null);
    }

    /**
     * The groups argument is ignored and one override is kept per renderer, whereas ExoPlayer keys
     * each override by renderer and track group array.
     */
    public void setSelectionOverride(int rendererIndex, TrackGroupArray groups, SelectionOverride override) {
        override(rendererIndex, override);
    }

    private void override(int renderer, SelectionOverride override) {
        if (renderer < 0) return;
        overrides[renderer] = override;
        if (player != null) player.selectionChanged(renderer == 0);
    }

    /** The renderer's selected track, or null when it has none. */
    public Format selected(int renderer) {
        TrackGroupArray groups = info == null ? null : info.getTrackGroups(renderer);
        if (groups == null || groups.length == 0) return null;
        SelectionOverride override = overrides[renderer];
        return override == null ? groups.get(0).getFormat(0) : groups.get(override.groupIndex).getFormat(override.track);
    }
}
