/*
 * Lets an Android MediaController drive a SimpleExoPlayer by mapping its play, pause, seek and
 * progress calls onto the player. The play state is the player's play-when-ready flag. While the
 * duration is unknown, position, duration and seeks all collapse to 0.
 */
package unnamed;

import android.widget.MediaController;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.SimpleExoPlayer;

public final class MediaControlAdapter implements MediaController.MediaPlayerControl {
    private final SimpleExoPlayer player;

    public MediaControlAdapter(SimpleExoPlayer player) {
        this.player = player;
    }

    @Override
    public final boolean canPause() {
        return true;
    }

    @Override
    public final boolean canSeekBackward() {
        return true;
    }

    @Override
    public final boolean canSeekForward() {
        return true;
    }

    @Override
    public final int getAudioSessionId() {
        // Calling this throws, so a controller that asks for the audio session fails.
        throw new UnsupportedOperationException();
    }

    @Override
    public final int getBufferPercentage() {
        return player.getBufferedPercentage();
    }

    @Override
    public final int getCurrentPosition() {
        boolean hasDuration = true;
        long duration = player.getDuration();
        int position;
        // C.TIME_UNSET means the player does not know the duration yet, and the position is then
        // reported as 0; otherwise the long millisecond value is narrowed to int.
        if (duration == C.TIME_UNSET) {
            hasDuration = false;
        }
        if (!hasDuration) {
            position = 0;
        } else {
            position = (int) player.getCurrentPosition();
        }
        return position;
    }

    @Override
    public final int getDuration() {
        boolean hasDuration = true;
        long duration = player.getDuration();
        int result;
        if (duration == C.TIME_UNSET) {
            hasDuration = false;
        }
        if (!hasDuration) {
            result = 0;
        } else {
            result = (int) player.getDuration();
        }
        return result;
    }

    @Override
    public final boolean isPlaying() {
        // True whenever play is requested, including while the player is still buffering.
        return player.getPlayWhenReady();
    }

    @Override
    public final void pause() {
        player.setPlayWhenReady(false);
    }

    @Override
    public final void seekTo(int position) {
        boolean hasDuration = true;
        long duration = player.getDuration();
        long target;
        if (duration == C.TIME_UNSET) {
            hasDuration = false;
        }
        if (!hasDuration) {
            target = 0;
        } else {
            // Clamps the request into the media; with a 60000 ms duration, 70000 seeks to 60000
            // and -5 seeks to 0.
            target = Math.min(Math.max(0, position), getDuration());
        }
        player.seekTo(target);
    }

    @Override
    public final void start() {
        player.setPlayWhenReady(true);
    }
}
