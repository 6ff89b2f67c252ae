/*
 * Builds and wires one player. A transparent, JavaScript-enabled WebView lies over the
 * JWPlayerView, and a controller and native media player share one main-thread Handler. The page
 * talks through three JavaScript interfaces for events, player calls and setup data. Native
 * progress and errors come back through the PlayerPageCallbacks methods, which turn them into
 * triggerEvent scripts for the page. The host must call start to register with the shared core and
 * load the page, and must forward onPause, onResume and onDestroy; after onDestroy the view can't
 * be used.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.longtailvideo.jwplayer.JWPlayerView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The player behind a JWPlayerView: the player's page in a WebView over the video, the bridges
 * that the page talks through, and the native player that plays the page's items into the view.
 * Scripts for the page (triggerEvent(...)) go out through this.
 */
public final class PlayerView implements PlayerPageCallbacks {
    static final String VERSION = "1.0.0";

    public final Context context;
    public final WebView webView;
    public final WebInterceptClient webClient;
    /** The page's values for its analytics: app, player and device. */
    final JsonSerializable analytics;
    /** The page's calls on the native player; playerBridge.currentIndex is the player in use. */
    final PlayerJsBridge playerBridge;
    private final JsEventBridge events;
    private final ExoPlayerController controller;
    private final ExoMediaPlayer player;
    private final PlayerCoreManager core;
    private ViewListener viewListener;
    private boolean playOnResume;

    public PlayerView(JWPlayerView view, PlayerConfig config) {
        context = view.getContext();
        // A main-looper handler, so that the event bridge and the player post their work onto the
        // UI thread, where the WebView has to be used.
        Handler handler = new Handler(Looper.getMainLooper());
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setWebChromeClient(new VideoChromeClient(webView));
        PageLoadHandler pageLoad = new PageLoadHandler(config);
        webClient = new WebInterceptClient(context, pageLoad);
        webView.setWebViewClient(webClient);

        events = new JsEventBridge(handler);
        controller = new ExoPlayerController(context, view, handler, new PlayerStateTracker(events, config));
        // The controller reports back to this view, which turns its updates into page scripts.
        controller.eventListener = this;
        player = new ExoMediaPlayer(handler, controller, events, config, new FullscreenHelper(), new StringProvider(context), new ExoMediaPlayer.PlayerListener() {
            // the page hears of loading, readiness and errors through this view's scripts
            @Override
            public void onItemReady() {
            }

            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onItemLoading() {
            }
        });
        player.setEventBridge(this);
        playerBridge = new PlayerJsBridge(player);
        DisplayClickHandler clicks = new DisplayClickHandler();
        clicks.playerView = this;
        events.addDisplayClickListener(clicks);
        // The page's script calls these names as global objects, so renaming one breaks those
        // calls.
        webView.addJavascriptInterface(events, "JsEventBridge");
        webView.addJavascriptInterface(playerBridge, "PlayerJsBridge");
        webView.addJavascriptInterface(pageLoad, "InitializationHandler");

        // The values are fixed here; each toJson call builds a new JSONObject from the same map.
        final Map<String, Object> values = new HashMap<>();
        values.put("bundleId", context.getPackageName());
        values.put("sdkVersion", VERSION);
        values.put("osVersion", Build.VERSION.RELEASE);
        values.put("device", Build.MODEL);
        analytics = new JsonSerializable() {
            @Override
            public JSONObject toJson() {
                return new JSONObject(values);
            }
        };
        view.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        core = PlayerCoreManager.getInstance(context, VERSION);
    }

    /**
     * Registers with the core and, unless a copy is already under way, copies the core and loads
     * the page.
     */
    public void start() {
        // The core holds weak references, so registering does not keep a destroyed view or bridge
        // alive.
        core.playerViews.add(new WeakReference<>(this));
        core.eventListeners.add(new WeakReference<EventDispatcher>(events));
        webClient.listeners.add(core);
        // Only a start that finds no copy task creates and runs one; later starts just register,
        // so the copy runs at most once while copyTask stays set.
        if (core.copyTask == null) {
            core.copyTask = new CoreCopyTask(core.context, core.coreDir, core.sdkVersion, core);
            core.copyTask.execute();
        }
    }

    /**
     * Pauses the page and the native player, whose time updates stop; onResume plays on if it
     * was playing.
     */
    public void onPause() {
        webView.onPause();
        // Records whether the engine was set to play before pausing; with no inner player yet,
        // nothing will resume.
        playOnResume = player.player2 != null && player.player2.player.getPlayWhenReady();
        player.pause();
    }

    public void onResume() {
        webView.onResume();
        controller.resume();
        if (playOnResume) player.play();
        // Cleared so that a later resume with no pause in between does not start playback again.
        playOnResume = false;
    }

    public void onDestroy() {
        // Unregisters first, so the core stops reaching this view and its bridge before they are
        // released.
        core.unregisterViews(this, events, null, null);
        player.release(true);
        controller.released = true;
        controller.helper.stop();
        webView.destroy();
    }

    /**
     * The player at the page's index, or null when there is none.
     */
    MediaPlayerBase resolvePlayer(int index) {
        // Checks both bounds, so an out-of-range index from the page gives null instead of an
        // exception; for example, with 2 sources, index 2 gives null.
        return index >= 0 && index < playerBridge.getSourceCount() ? playerBridge.sources[index] : null;
    }

    void handleDisplayClick(ClickablePlayer player) {
        player.onDisplayClick();
    }

    public void setViewListener(ViewListener listener) {
        viewListener = listener;
    }

    @Override
    public void runScript(String script) {
        JsBridge.evaluate(webView, script);
    }

    @Override
    public void onTimeUpdate(String providerId, double position, double currentTime, double duration) {
        // Sends the provider id, position and duration; for example, provider p1 at 12.5 of 60.0
        // runs triggerEvent('time', 'p1', 12.5, 60.0);.
        runScript("triggerEvent('time', '" + providerId + "', " + position + ", " + duration + ");");
    }

    @Override
    public void onBufferUpdate(String providerId, int percent, double position, double duration) {
        runScript("triggerEvent('bufferChange', '" + providerId + "', " + percent + ", " + position + ", " + duration + ");");
    }

    /**
     * The page hears the message and an identifier; it hands the identifier back with its error
     * event, and the error listeners get the exception kept under it.
     */
    @Override
    public void onError(String providerId, String message, Exception exception) {
        // The post-increment gives each error its own identifier, for example 0 and then 1. The
        // exception waits in pendingExceptions until the page's error event hands that identifier
        // back.
        int identifier = events.eventCount++;
        events.pendingExceptions.put(identifier, exception);
        // JSONObject.quote turns the message into a quoted, escaped string literal, so quotes or
        // newlines in the message can't end the script.
        runScript("triggerEvent('error', '" + providerId + "', " + JSONObject.quote(message) + ", " + identifier + ");");
    }

    /**
     * A player that handles clicks on the display itself.
     */
    public interface ClickablePlayer {
        void onDisplayClick();
    }

    /**
     * Hears where the page leaves room for subtitles.
     */
    public interface ViewListener {
        void onSubtitleMarginChanged(int leftMargin, int topMargin, int rightMargin, int bottomMargin);
    }
}
