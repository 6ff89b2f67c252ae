/*
 * Callback interfaces, one per player event, each with a single handle method that takes that
 * event's object. JsEventBridge dispatches the page's events to the instances registered with it.
 * PlaybackRateListener is the one exception: it gets the rate as a float instead of an event
 * object.
 */
package unnamed;

/**
 * Listeners for the player events that JsEventBridge dispatches, one handle method each.
 */
public interface PlayerEvents {
    interface ReadyListener {
        void handle(ReadyEvent event);
    }

    interface SetupErrorListener {
        void handle(SetupErrorEvent event);
    }

    /**
     * The playlist here is the list that PlaylistItem.fromJsonList reads from the JSON array the
     * page sends.
     */
    interface PlaylistListener {
        void handle(PlaylistEvent event);
    }

    /**
     * PlaylistUtils.processItem fills in whichever of the item's file or sources is missing before
     * listeners see the item.
     */
    interface PlaylistItemListener {
        void handle(ItemEvent event);
    }

    interface PlayListener {
        void handle(PlayEvent event);
    }

    interface PauseListener {
        void handle(PauseEvent event);
    }

    interface BufferListener {
        void handle(BufferEvent event);
    }

    interface IdleListener {
        void handle(IdleEvent event);
    }

    interface ErrorListener {
        void handle(ErrorEvent event);
    }

    interface SeekListener {
        void handle(SeekEvent event);
    }

    interface TimeListener {
        void handle(TimeEvent event);
    }

    interface FullscreenListener {
        void handle(FullscreenEvent event);
    }

    interface LevelsListener {
        void handle(LevelsEvent event);
    }

    interface LevelsChangedListener {
        void handle(LevelsChangedEvent event);
    }

    interface VisualQualityListener {
        void handle(VisualQualityEvent event);
    }

    interface AudioTracksListener {
        void handle(AudioTracksEvent event);
    }

    interface AudioTrackChangedListener {
        void handle(AudioTrackChangedEvent event);
    }

    interface MuteListener {
        void handle(MuteEvent event);
    }

    /**
     * Entries that came with no kind have already been marked as captions by
     * PlaylistUtils.processCaptions.
     */
    interface CaptionsListListener {
        void handle(CaptionsListEvent event);
    }

    interface CaptionsChangedListener {
        void handle(CaptionsChangedEvent event);
    }

    interface CueListener {
        void handle(CueEvent event);
    }

    interface PlaylistCompleteListener {
        void handle(PlaylistCompleteEvent event);
    }

    interface CompleteListener {
        void handle(CompleteEvent event);
    }

    interface FirstFrameListener {
        void handle(FirstFrameEvent event);
    }

    interface SeekedListener {
        void handle(SeekedEvent event);
    }

    /**
     * PlayerView registers a DisplayClickHandler here, so that taps on the display reach the view.
     */
    interface DisplayClickListener {
        void handle(DisplayClickEvent event);
    }

    interface ControlsListener {
        void handle(ControlsEvent event);
    }

    /**
     * Gets the control bar's visibility as a BooleanEvent instead of an event type of its own.
     */
    interface ControlBarVisibilityListener {
        void handle(BooleanEvent event);
    }

    interface BufferChangeListener {
        void handle(BufferChangeEvent event);
    }

    interface PlaybackRateListener {
        void handle(float rate);
    }
}
