/*
 * Listens to one player's engine events. The only callback it handles logs a playback failure
 * together with the track selector's current mapping, so that each failure can be read against the
 * tracks that were selected when it happened.
 */
package unnamed;

import android.util.Log;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

/**
 * Hears one player's engine for analytics: its media sources, renderers and DRM sessions report
 * here, and each playback failure is logged with the track selection it happened under.
 */
final class PlayerAnalytics implements Player.EventListener, AudioRendererEventListener, VideoRendererEventListener {
    private final DefaultTrackSelector trackSelector;

    PlayerAnalytics(DefaultTrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // The mapped info is null before any track selection has been made, and the log then shows
        // 0.
        MappedTrackInfo tracks = trackSelector.getCurrentMappedTrackInfo();
        Log.w("PlayerAnalytics", "Playback failed with " + (tracks == null ? 0 : tracks.getTrackTypeRendererSupport(C.TRACK_TYPE_VIDEO)) + " video track groups", error);
    }
}
