/*
 * Turns player events raised by page script in a WebView into native listener callbacks. Script
 * calls the methods marked as JavaScript interfaces, mostly with a JSON string. Each method builds
 * its event on the calling thread, usually through EventParser, then posts a Runnable to the
 * Handler given at construction. That Runnable walks the matching copy-on-write listener set and
 * calls each non-null listener, so registration and dispatch can happen on different threads.
 * Errors take a detour: onError looks up a native exception kept in pendingExceptions under an
 * identifier carried in the JSON, then goes through dispatchError.
 */
package unnamed;

import android.os.Handler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Receives events from the player's JavaScript and dispatches them to the registered listeners</p>
 */
public final class JsEventBridge implements EventDispatcher {

    /**
     * Each listener set is a CopyOnWriteArraySet, so registering a listener that is already
     * present leaves a single entry and it is called once per event. Dispatch loops walk a
     * snapshot taken when the loop starts, so a listener that adds or removes listeners inside its
     * callback neither breaks the loop nor changes who receives the event in progress.
     */
    final Set<PlayerEvents.ReadyListener> readyListeners
            = new CopyOnWriteArraySet<PlayerEvents.ReadyListener>();

    /**
     * Read by both onSetupError overloads, so a setup failure reported by the page and one raised
     * on the native side reach the same listeners.
     */
    final Set<PlayerEvents.SetupErrorListener> setupErrorListeners
            = new CopyOnWriteArraySet<PlayerEvents.SetupErrorListener>();

    /**
     * Read by onPlaylist, which runs every parsed item through PlaylistUtils.processItem before
     * posting, so these listeners receive items that have already been processed.
     */
    final Set<PlayerEvents.PlaylistListener> playlistListeners
            = new CopyOnWriteArraySet<PlayerEvents.PlaylistListener>();

    /**
     * Read by onPlaylistItem, where the single item is likewise processed before the post.
     */
    final Set<PlayerEvents.PlaylistItemListener> playlistItemListeners
            = new CopyOnWriteArraySet<PlayerEvents.PlaylistItemListener>();

    final Set<PlayerEvents.PlayListener> playListeners
            = new CopyOnWriteArraySet<PlayerEvents.PlayListener>();

    final Set<PlayerEvents.PauseListener> pauseListeners
            = new CopyOnWriteArraySet<PlayerEvents.PauseListener>();

    final Set<PlayerEvents.BufferListener> bufferListeners
            = new CopyOnWriteArraySet<PlayerEvents.BufferListener>();

    final Set<PlayerEvents.IdleListener> idleListeners
            = new CopyOnWriteArraySet<PlayerEvents.IdleListener>();

    /**
     * Read only inside dispatchError, which onError calls after turning an identifier into a
     * stored exception; ad errors go to adErrorListeners instead and never touch this set.
     */
    final Set<PlayerEvents.ErrorListener> errorListeners
            = new CopyOnWriteArraySet<PlayerEvents.ErrorListener>();

    final Set<PlayerEvents.SeekListener> seekListeners
            = new CopyOnWriteArraySet<PlayerEvents.SeekListener>();

    final Set<PlayerEvents.TimeListener> timeListeners
            = new CopyOnWriteArraySet<PlayerEvents.TimeListener>();

    final Set<PlayerEvents.FullscreenListener> fullscreenListeners
            = new CopyOnWriteArraySet<PlayerEvents.FullscreenListener>();

    final Set<PlayerEvents.LevelsListener> levelsListeners
            = new CopyOnWriteArraySet<PlayerEvents.LevelsListener>();

    final Set<PlayerEvents.LevelsChangedListener> levelsChangedListeners
            = new CopyOnWriteArraySet<PlayerEvents.LevelsChangedListener>();

    final Set<PlayerEvents.VisualQualityListener> visualQualityListeners
            = new CopyOnWriteArraySet<PlayerEvents.VisualQualityListener>();

    final Set<PlayerEvents.AudioTracksListener> audioTracksListeners
            = new CopyOnWriteArraySet<PlayerEvents.AudioTracksListener>();

    final Set<PlayerEvents.AudioTrackChangedListener> audioTrackChangedListeners
            = new CopyOnWriteArraySet<PlayerEvents.AudioTrackChangedListener>();

    final Set<PlayerEvents.MuteListener> muteListeners
            = new CopyOnWriteArraySet<PlayerEvents.MuteListener>();

    final Set<PlayerEvents.CaptionsListListener> captionsListListeners
            = new CopyOnWriteArraySet<PlayerEvents.CaptionsListListener>();

    final Set<PlayerEvents.CaptionsChangedListener> captionsChangedListeners
            = new CopyOnWriteArraySet<PlayerEvents.CaptionsChangedListener>();

    /**
     * Ad-related sets are typed by ProviderEvents interfaces and the rest by PlayerEvents, yet
     * both kinds are registered and dispatched the same way.
     */
    final Set<ProviderEvents.AdClickListener> adClickListeners
            = new CopyOnWriteArraySet<ProviderEvents.AdClickListener>();

    final Set<ProviderEvents.AdCompleteListener> adCompleteListeners
            = new CopyOnWriteArraySet<ProviderEvents.AdCompleteListener>();

    final Set<ProviderEvents.AdSkippedListener> adSkippedListeners
            = new CopyOnWriteArraySet<ProviderEvents.AdSkippedListener>();

    final Set<ProviderEvents.AdErrorListener> adErrorListeners
            = new CopyOnWriteArraySet<ProviderEvents.AdErrorListener>();

    final Set<ProviderEvents.AdImpressionListener> adImpressionListeners
            = new CopyOnWriteArraySet<ProviderEvents.AdImpressionListener>();

    final Set<ProviderEvents.AdTimeListener> adTimeListeners
            = new CopyOnWriteArraySet<ProviderEvents.AdTimeListener>();

    final Set<ProviderEvents.AdBreakStartListener> adBreakStartListeners
            = new CopyOnWriteArraySet<ProviderEvents.AdBreakStartListener>();

    final Set<ProviderEvents.AdBreakEndListener> adBreakEndListeners
            = new CopyOnWriteArraySet<ProviderEvents.AdBreakEndListener>();

    final Set<ProviderEvents.AdPauseListener> adPauseListeners
            = new CopyOnWriteArraySet<ProviderEvents.AdPauseListener>();

    final Set<ProviderEvents.AdPlayListener> adPlayListeners
            = new CopyOnWriteArraySet<ProviderEvents.AdPlayListener>();

    /**
     * Fed from two paths: onMeta parses a metadata payload into a CueEvent and hands it to
     * dispatchCue, and dispatchCue is public, so other code can post cue events to the same
     * listeners directly.
     */
    final Set<PlayerEvents.CueListener> cueListeners
            = new CopyOnWriteArraySet<PlayerEvents.CueListener>();

    final Set<PlayerEvents.PlaylistCompleteListener> playlistCompleteListeners
            = new CopyOnWriteArraySet<PlayerEvents.PlaylistCompleteListener>();

    final Set<PlayerEvents.CompleteListener> completeListeners
            = new CopyOnWriteArraySet<PlayerEvents.CompleteListener>();

    /**
     * These listeners, like completeListeners, seekedListeners and playlistCompleteListeners,
     * receive events made by no-argument constructors; the payload string script passes is not
     * read for them.
     */
    final Set<ProviderEvents.BeforePlayListener> beforePlayListeners
            = new CopyOnWriteArraySet<ProviderEvents.BeforePlayListener>();

    final Set<ProviderEvents.BeforeCompleteListener> beforeCompleteListeners
            = new CopyOnWriteArraySet<ProviderEvents.BeforeCompleteListener>();

    final Set<PlayerEvents.FirstFrameListener> firstFrameListeners
            = new CopyOnWriteArraySet<PlayerEvents.FirstFrameListener>();

    final Set<PlayerEvents.SeekedListener> seekedListeners
            = new CopyOnWriteArraySet<PlayerEvents.SeekedListener>();

    final Set<PlayerEvents.DisplayClickListener> displayClickListeners
            = new CopyOnWriteArraySet<PlayerEvents.DisplayClickListener>();

    final Set<ProviderEvents.AdRequestListener> adRequestListeners
            = new CopyOnWriteArraySet<ProviderEvents.AdRequestListener>();

    final Set<ProviderEvents.AdStartedListener> adStartedListeners
            = new CopyOnWriteArraySet<ProviderEvents.AdStartedListener>();

    final Set<Object> relatedOpenListeners
            = new CopyOnWriteArraySet<Object>();

    final Set<Object> relatedCloseListeners
            = new CopyOnWriteArraySet<Object>();

    final Set<Object> relatedPlayListeners
            = new CopyOnWriteArraySet<Object>();

    final Set<ProviderEvents.AdScheduleListener> adScheduleListeners
            = new CopyOnWriteArraySet<ProviderEvents.AdScheduleListener>();

    final Set<PlayerEvents.ControlsListener> controlsListeners
            = new CopyOnWriteArraySet<PlayerEvents.ControlsListener>();

    /**
     * controlsListeners and this set differ in their input: onControls parses a string, while
     * onControlBarVisibilityChanged receives a boolean straight from script and wraps it in a
     * BooleanEvent.
     */
    final Set<PlayerEvents.ControlBarVisibilityListener> controlBarVisibilityListeners
            = new CopyOnWriteArraySet<PlayerEvents.ControlBarVisibilityListener>();

    /**
     * Fed by onBufferChange through parseBufferChange, while onBuffer feeds bufferListeners, so a
     * listener must register in both sets to hear both kinds of event.
     */
    final Set<PlayerEvents.BufferChangeListener> bufferChangeListeners
            = new CopyOnWriteArraySet<PlayerEvents.BufferChangeListener>();

    final Set<ProviderEvents.AdCompanionsListener> adCompanionsListeners
            = new CopyOnWriteArraySet<ProviderEvents.AdCompanionsListener>();

    final Set<Object> sharingOpenListeners
            = new CopyOnWriteArraySet<Object>();

    final Set<Object> sharingCloseListeners
            = new CopyOnWriteArraySet<Object>();

    final Set<Object> sharingClickListeners
            = new CopyOnWriteArraySet<Object>();

    /**
     * Unlike every other set here, these listeners receive a bare float rate parsed by EventParser
     * rather than an event object.
     */
    final Set<PlayerEvents.PlaybackRateListener> playbackRateListeners
            = new CopyOnWriteArraySet<PlayerEvents.PlaybackRateListener>();

    public int eventCount;
    /**
     * Holds native exceptions under integer keys so that a script error report can name one
     * through its exceptionIdentifier; onError removes the entry it finds, so each stored
     * exception is attached to at most one ErrorEvent.
     */
    public final Map<Integer, Exception> pendingExceptions = new HashMap<Integer, Exception>();

    /**
     * Every listener callback runs on this Handler's thread, whichever thread parsed the event;
     * posts made from one thread run in the order they were made, which keeps events in the order
     * script reported them.
     */
    private final Handler handler;

    /**
     * The handler is fixed for the bridge's lifetime; passing one bound to the main looper makes
     * all listener callbacks run on the UI thread.
     */
    public JsEventBridge(Handler handler) {
        this.handler = handler;
    }

    /**
     * <p>Handles cue-point events</p>
     */
    public final void dispatchCue(final CueEvent event) {
        // The event is built by the caller and captured by the Runnable, so one instance reaches
        // every listener, and the caller returns before any listener has run.
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerEvents.CueListener listener : cueListeners) {
                    // CopyOnWriteArraySet accepts null, so an add call with null does store an
                    // entry; this check skips it instead of throwing on the call below.
                    if (listener != null) {
                        // If a listener throws, the exception leaves run on the handler thread and
                        // the listeners after it in the set are not called for this event.
                        listener.handle(event);
                    }
                }
            }
        });
    }

    /**
     * Each add copies the set's backing array, so registration cost grows with the set size while
     * the dispatch loops read without locking.
     */
    @Override
    public final void addAdPlayListener(final ProviderEvents.AdPlayListener listener) {
        adPlayListeners.add(listener);

    }

    @Override
    public final void addAdPauseListener(final ProviderEvents.AdPauseListener listener) {
        adPauseListeners.add(listener);

    }

    @Override
    public final void addAdSkippedListener(final ProviderEvents.AdSkippedListener listener) {
        adSkippedListeners.add(listener);

    }

    @Override
    public final void addAdTimeListener(final ProviderEvents.AdTimeListener listener) {
        // Ad time events are posted one per script call, so these listeners share the handler
        // thread, and its queue, with every other callback of the bridge.
        adTimeListeners.add(listener);

    }

    @Override
    public final void addAdCompleteListener(final ProviderEvents.AdCompleteListener listener) {
        adCompleteListeners.add(listener);

    }

    /**
     * Before-play listeners run on the handler thread after onBeforePlay has already returned to
     * script, so script does not wait for them.
     */
    @Override
    public final void addBeforePlayListener(final ProviderEvents.BeforePlayListener listener) {
        beforePlayListeners.add(listener);

    }

    @Override
    public final void addAudioTrackChangedListener(final PlayerEvents.AudioTrackChangedListener listener) {
        audioTrackChangedListeners.add(listener);

    }

    @Override
    public final void addSetupErrorListener(final PlayerEvents.SetupErrorListener listener) {
        setupErrorListeners.add(listener);

    }

    /**
     * Time events come one post per script call; a slow time listener holds the handler thread and
     * delays every event queued behind it.
     */
    @Override
    public final void addTimeListener(final PlayerEvents.TimeListener listener) {
        timeListeners.add(listener);

    }

    @Override
    public final void addVisualQualityListener(final PlayerEvents.VisualQualityListener listener) {
        visualQualityListeners.add(listener);

    }

    @Override
    public final void addAudioTracksListener(final PlayerEvents.AudioTracksListener listener) {
        audioTracksListeners.add(listener);

    }

    @Override
    public final void addBufferChangeListener(final PlayerEvents.BufferChangeListener listener) {
        bufferChangeListeners.add(listener);

    }

    @Override
    public final void addBufferListener(final PlayerEvents.BufferListener listener) {
        bufferListeners.add(listener);

    }

    @Override
    public final void addCaptionsChangedListener(final PlayerEvents.CaptionsChangedListener listener) {
        captionsChangedListeners.add(listener);

    }

    /**
     * Listeners here see tracks that PlaylistUtils.processCaptions has already handled on the
     * script thread, whenever the parsed event holds a non-null track list.
     */
    @Override
    public final void addCaptionsListListener(final PlayerEvents.CaptionsListListener listener) {
        captionsListListeners.add(listener);

    }

    @Override
    public final void addCompleteListener(final PlayerEvents.CompleteListener listener) {
        completeListeners.add(listener);

    }

    /**
     * Called with BooleanEvent instances wrapping the visibility flag that
     * onControlBarVisibilityChanged received.
     */
    @Override
    public final void addControlBarVisibilityListener(final PlayerEvents.ControlBarVisibilityListener listener) {
        controlBarVisibilityListeners.add(listener);

    }

    /**
     * Listeners registered here, such as a DisplayClickHandler, are called by onDisplayClick with
     * a new event for every click script reports.
     */
    public final void addDisplayClickListener(final PlayerEvents.DisplayClickListener listener) {
        displayClickListeners.add(listener);

    }

    @Override
    public final void addFullscreenListener(final PlayerEvents.FullscreenListener listener) {
        fullscreenListeners.add(listener);

    }

    @Override
    public final void addIdleListener(final PlayerEvents.IdleListener listener) {
        idleListeners.add(listener);

    }

    @Override
    public final void addLevelsListener(final PlayerEvents.LevelsListener listener) {
        levelsListeners.add(listener);

    }

    @Override
    public final void addLevelsChangedListener(final PlayerEvents.LevelsChangedListener listener) {
        levelsChangedListeners.add(listener);

    }

    @Override
    public final void addMuteListener(final PlayerEvents.MuteListener listener) {
        muteListeners.add(listener);

    }

    @Override
    public final void addPauseListener(final PlayerEvents.PauseListener listener) {
        pauseListeners.add(listener);

    }

    @Override
    public final void addPlayListener(final PlayerEvents.PlayListener listener) {
        playListeners.add(listener);

    }

    @Override
    public final void addPlaybackRateListener(final PlayerEvents.PlaybackRateListener listener) {
        playbackRateListeners.add(listener);

    }

    @Override
    public final void addPlaylistItemListener(final PlayerEvents.PlaylistItemListener listener) {
        playlistItemListeners.add(listener);

    }

    @Override
    public final void addPlaylistListener(final PlayerEvents.PlaylistListener listener) {
        playlistListeners.add(listener);

    }

    @Override
    public final void addControlsListener(final PlayerEvents.ControlsListener listener) {
        controlsListeners.add(listener);

    }

    /**
     * Seek listeners get the SeekEvent parsed by onSeek; the end of a seek is reported separately
     * to seeked listeners, through a SeekedEvent built without the payload.
     */
    @Override
    public final void addSeekListener(final PlayerEvents.SeekListener listener) {
        seekListeners.add(listener);

    }

    /**
     * <p>Handles error events</p>
     */
    @Override
    public final void dispatchError(String message, Exception cause) {
        // Builds the event here on the caller's thread, so message and cause are fixed before the
        // post; cause may be null, which is what onError passes when no stored exception is found.
        final ErrorEvent event = new ErrorEvent(message, cause);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerEvents.ErrorListener listener : errorListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    /**
     * Entry point called by script; the WebView calls these methods on a background thread rather
     * than the UI thread, so parsing happens there and only the listener loop is posted to the
     * handler. If parsing throws, nothing is posted and no listener hears of the call.
     */
    @android.webkit.JavascriptInterface
    public final void onAdBreakEnd(String data) {
        final AdBreakEndEvent event = EventParser.parseAdBreakEnd(data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (ProviderEvents.AdBreakEndListener listener : adBreakEndListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    /**
     * Each call creates its own event object, so events waiting in the handler queue never share
     * an instance with a later call.
     */
    @android.webkit.JavascriptInterface
    public final void onAdBreakStart(String data) {
        final AdBreakStartEvent event = EventParser.parseAdBreakStart(data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (ProviderEvents.AdBreakStartListener listener : adBreakStartListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public final void onAdClick(String data) {
        final AdClickEvent event = EventParser.parseAdClick(data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (ProviderEvents.AdClickListener listener : adClickListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public final void onAdCompanions(String data) {
        final AdCompanionsEvent event = EventParser.parseAdCompanions(data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (ProviderEvents.AdCompanionsListener listener : adCompanionsListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public final void onAdComplete(String data) {
        final AdCompleteEvent event = EventParser.parseAdComplete(data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (ProviderEvents.AdCompleteListener listener : adCompleteListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    /**
     * Ad errors go only to adErrorListeners; they bypass dispatchError and pendingExceptions,
     * which onError uses.
     */
    @android.webkit.JavascriptInterface
    public final void onAdError(String data) {
        final AdErrorEvent event = EventParser.parseAdError(data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (ProviderEvents.AdErrorListener listener : adErrorListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public final void onAdImpression(String data) {
        final AdImpressionEvent event = EventParser.parseAdImpression(data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (ProviderEvents.AdImpressionListener listener : adImpressionListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public final void onAdPause(String data) {
        final AdPauseEvent event = EventParser.parseAdPause(data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (ProviderEvents.AdPauseListener listener : adPauseListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public final void onAdPlay(String data) {
        final AdPlayEvent event = EventParser.parseAdPlay(data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (ProviderEvents.AdPlayListener listener : adPlayListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public final void onAdRequest(String data) {
        final AdRequestEvent event = EventParser.parseAdRequest(data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (ProviderEvents.AdRequestListener listener : adRequestListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public final void onAdSchedule(String data) {
        final AdScheduleEvent event = EventParser.parseAdSchedule(data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (ProviderEvents.AdScheduleListener listener : adScheduleListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public final void onAdSkipped(String data) {
        final AdSkippedEvent event = EventParser.parseAdSkipped(data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (ProviderEvents.AdSkippedListener listener : adSkippedListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public final void onAdStarted(String data) {
        final AdStartedEvent event = EventParser.parseAdStarted(data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (ProviderEvents.AdStartedListener listener : adStartedListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public final void onAdTime(String data) {
        final AdTimeEvent event = EventParser.parseAdTime(data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (ProviderEvents.AdTimeListener listener : adTimeListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public final void onAudioTrackChanged(String data) {
        final AudioTrackChangedEvent event = EventParser.parseAudioTrackChanged(data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerEvents.AudioTrackChangedListener listener : audioTrackChangedListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public final void onAudioTracks(String data) {
        final AudioTracksEvent event = EventParser.parseAudioTracks(data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerEvents.AudioTracksListener listener : audioTracksListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    /**
     * The payload is ignored and a new BeforeCompleteEvent is made per call, so two calls give
     * listeners two distinct instances.
     */
    @android.webkit.JavascriptInterface
    public final void onBeforeComplete(String data) {
        final BeforeCompleteEvent event = new BeforeCompleteEvent();
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (ProviderEvents.BeforeCompleteListener listener : beforeCompleteListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public final void onBeforePlay(String data) {
        final BeforePlayEvent event = new BeforePlayEvent();
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (ProviderEvents.BeforePlayListener listener : beforePlayListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public final void onBuffer(String data) {
        final BufferEvent event = EventParser.parseBuffer(data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerEvents.BufferListener listener : bufferListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public final void onBufferChange(String data) {
        final BufferChangeEvent event = EventParser.parseBufferChange(data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerEvents.BufferChangeListener listener : bufferChangeListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public final void onCaptionsChanged(String data) {
        final CaptionsChangedEvent event = EventParser.parseCaptionsChanged(data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerEvents.CaptionsChangedListener listener : captionsChangedListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    /**
     * Parsing goes through LevelEntry.fromJsonList rather than EventParser, and the list is
     * wrapped in a CaptionsListEvent on the calling thread.
     */
    @android.webkit.JavascriptInterface
    public final void onCaptionsList(String data) {
        final CaptionsListEvent event;
        List<LevelEntry> entries = LevelEntry.fromJsonList(data);
        event = new CaptionsListEvent(entries);
        // Processing is skipped when the event holds no track list, and it runs before the post,
        // so the tracks listeners receive have already been processed.
        if (event.getTracks() != null) {
            PlaylistUtils.processCaptions(event.getTracks());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerEvents.CaptionsListListener listener : captionsListListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public final void onComplete(String data) {
        final CompleteEvent event = new CompleteEvent();
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerEvents.CompleteListener listener : completeListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    /**
     * Takes a boolean instead of a string, so script passes the flag directly and there is no
     * parsing step that can fail here.
     */
    @android.webkit.JavascriptInterface
    public final void onControlBarVisibilityChanged(boolean isVisible) {
        final BooleanEvent event = new BooleanEvent(isVisible);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerEvents.ControlBarVisibilityListener listener : controlBarVisibilityListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    /**
     * Controls events parsed from the string reach controlsListeners; control-bar visibility has
     * its own boolean entry point and set.
     */
    @android.webkit.JavascriptInterface
    public final void onControls(String data) {
        final ControlsEvent event = EventParser.parseControls(data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerEvents.ControlsListener listener : controlsListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    /**
     * The payload is ignored; every click posts one fresh DisplayClickEvent to all registered
     * display-click listeners.
     */
    @android.webkit.JavascriptInterface
    public final void onDisplayClick(String data) {
        final DisplayClickEvent event = new DisplayClickEvent();
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerEvents.DisplayClickListener listener : displayClickListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    /**
     * Expects JSON with a required message and an optional exceptionIdentifier. For example,
     * {"message":"decode failed","exceptionIdentifier":4} removes entry 4 from pendingExceptions
     * and dispatches it as the cause, while leaving the identifier out gives the default -1 and a
     * null cause.
     */
    @android.webkit.JavascriptInterface
    public final void onError(String data) {
        try {
            JSONObject dataObject = new JSONObject(data);
            String message = dataObject.getString("message");
            int throwableKey = dataObject.optInt("exceptionIdentifier", -1);
            // The int key is boxed to an Integer so that it matches the map's keys. remove, not
            // get, consumes the entry: a second report naming 4 finds nothing and dispatches a
            // null cause, and an identifier that was never stored also yields null.
            Exception throwable = throwableKey == -1 ? null : pendingExceptions.remove(throwableKey);
            // dispatchError is called on the script thread; it builds the ErrorEvent at once and
            // posts only the listener loop.
            dispatchError(message, throwable);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @android.webkit.JavascriptInterface
    public final void onFirstFrame(String data) {
        final FirstFrameEvent event = EventParser.parseFirstFrame(data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerEvents.FirstFrameListener listener : firstFrameListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public final void onFullscreen(String data) {
        final FullscreenEvent event = EventParser.parseFullscreen(data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerEvents.FullscreenListener listener : fullscreenListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public final void onIdle(String data) {
        final IdleEvent event = EventParser.parseIdle(data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerEvents.IdleListener listener : idleListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public final void onLevels(String data) {
        final LevelsEvent event = EventParser.parseLevels(data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerEvents.LevelsListener listener : levelsListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public final void onLevelsChanged(String data) {
        final LevelsChangedEvent event = EventParser.parseLevelsChanged(data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerEvents.LevelsChangedListener listener : levelsChangedListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    /**
     * Metadata has no listener set of its own: it is parsed into a CueEvent and sent through
     * dispatchCue, which does the post, so metadata and cue events share cueListeners and the same
     * queue order.
     */
    @android.webkit.JavascriptInterface
    public final void onMeta(String data) {
        final CueEvent event = EventParser.parseMeta(data);
        dispatchCue(event);
    }

    @android.webkit.JavascriptInterface
    public final void onMute(String data) {
        final MuteEvent event = EventParser.parseMute(data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerEvents.MuteListener listener : muteListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public final void onPause(String data) {
        final PauseEvent event = EventParser.parsePause(data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerEvents.PauseListener listener : pauseListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public final void onPlay(String data) {
        final PlayEvent event = EventParser.parsePlay(data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerEvents.PlayListener listener : playListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    /**
     * The rate is parsed into a final float before the post so the Runnable can capture it;
     * listeners get the number itself, not an event.
     */
    @android.webkit.JavascriptInterface
    public final void onPlaybackRateChanged(String data) {
        final float rate = EventParser.parsePlaybackRate(data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerEvents.PlaybackRateListener listener : playbackRateListeners) {
                    if (listener != null) {
                        listener.handle(rate);
                    }
                }
            }
        });
    }

    /**
     * Items come from PlaylistItem.fromJsonList and each one is run through
     * PlaylistUtils.processItem on the calling thread; only then is the event posted, so that work
     * is finished before any listener sees the list.
     */
    @android.webkit.JavascriptInterface
    public final void onPlaylist(String data) {
        List<PlaylistItem> items = PlaylistItem.fromJsonList(data);
        final PlaylistEvent event = new PlaylistEvent(items);
        for (PlaylistItem playlistItem : event.getPlaylist()) {
            PlaylistUtils.processItem(playlistItem);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerEvents.PlaylistListener listener : playlistListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public final void onPlaylistComplete(String data) {
        final PlaylistCompleteEvent event = new PlaylistCompleteEvent();
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerEvents.PlaylistCompleteListener listener : playlistCompleteListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    /**
     * Unlike onPlaylist, the item comes from EventParser, and only that one item is processed
     * before the post.
     */
    @android.webkit.JavascriptInterface
    public final void onPlaylistItem(String data) {
        final ItemEvent event = EventParser.parsePlaylistItem(data);
        // getItem and processItem both run on the script thread before the post, so the item's
        // processing is done by the time listeners receive the event.
        PlaylistUtils.processItem(event.getItem());
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerEvents.PlaylistItemListener listener : playlistItemListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    /**
     * Ready gets no special handling: events that script reports earlier from the same thread are
     * posted earlier and reach their listeners first.
     */
    @android.webkit.JavascriptInterface
    public final void onReady(String data) {
        final ReadyEvent event = EventParser.parseReady(data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerEvents.ReadyListener listener : readyListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public final void onRelatedClose(String data) {
        final RelatedCloseEvent event = EventParser.parseRelatedClose(data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Object listener : relatedCloseListeners) {
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public final void onRelatedOpen(String data) {
        final RelatedOpenEvent event = EventParser.parseRelatedOpen(data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Object listener : relatedOpenListeners) {
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public final void onRelatedPlay(String data) {
        final RelatedPlayEvent event = EventParser.parseRelatedPlay(data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Object listener : relatedPlayListeners) {
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public final void onSeek(String data) {
        final SeekEvent event = EventParser.parseSeek(data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerEvents.SeekListener listener : seekListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public final void onSeeked(String data) {
        final SeekedEvent event = new SeekedEvent();
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerEvents.SeekedListener listener : seekedListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    /**
     * Setup errors reported by the page are parsed by EventParser; the native overload below
     * builds its SetupErrorEvent from a message instead, and both post to setupErrorListeners.
     */
    @android.webkit.JavascriptInterface
    public final void onSetupError(String data) {
        final SetupErrorEvent event = EventParser.parseSetupError(data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerEvents.SetupErrorListener listener : setupErrorListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    /**
     * A setup failure on the native side, such as a core copy that failed, reaches the same
     * listeners as one reported by the page.
     */
    @Override
    public final void onSetupError(String message, Exception cause) {
        // The event is built from the message alone; the cause parameter is not read.
        final SetupErrorEvent event = new SetupErrorEvent(message);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerEvents.SetupErrorListener listener : setupErrorListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public final void onSharingClick(String data) {
        final SharingClickEvent event = EventParser.parseSharingClick(data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Object listener : sharingClickListeners) {
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public final void onSharingClose(String data) {
        final SharingCloseEvent event = new SharingCloseEvent();
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Object listener : sharingCloseListeners) {
                }
            }
        });
    }

    @android.webkit.JavascriptInterface
    public final void onSharingOpen(String data) {
        final SharingOpenEvent event = new SharingOpenEvent();
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Object listener : sharingOpenListeners) {
                }
            }
        });
    }

    /**
     * Each time update from script becomes one post, and nothing merges them, so a backlog on the
     * handler thread still delivers every queued update in order.
     */
    @android.webkit.JavascriptInterface
    public final void onTime(String data) {
        final TimeEvent event = EventParser.parseTime(data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerEvents.TimeListener listener : timeListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

    /**
     * The listener set is read when run executes on the handler thread, not when this method
     * posts, so a listener added in between still receives this event.
     */
    @android.webkit.JavascriptInterface
    public final void onVisualQuality(String data) {
        final VisualQualityEvent event = EventParser.parseVisualQuality(data);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (PlayerEvents.VisualQualityListener listener : visualQualityListeners) {
                    if (listener != null) {
                        listener.handle(event);
                    }
                }
            }
        });
    }

}
