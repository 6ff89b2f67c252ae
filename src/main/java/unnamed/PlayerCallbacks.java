/*
 * Groups the listener interfaces used to deliver player events; ExoPlayerController implements
 * PlaybackListener.
 */
package unnamed;

import com.google.android.exoplayer2.Timeline;

/**
 * Callbacks to send back data to the client.
 */
public interface PlayerCallbacks {
    interface PlaybackListener {
        void onStateChanged(boolean playWhenReady, int playbackState);

        void onVideoSizeChanged(int width, int height, int unAppliedRotationDegrees, float pixelWidthHeightRatio);

        void onError(Exception e);

    }

    interface ItemListener {
        void onTimelineChanged(Timeline timeline);
    }

}
