/*
 * Single shared coordinator that links core setup to the player views. As CoreCopyTask's listener,
 * onReady starts a ManifestTask for this SDK version's manifest on the jw_core folder, and that
 * task reports back here. On success, each live PlayerView gets the container HTML with tags for
 * the listed files, the key and analytics values injected, and each file path allowed in its
 * WebInterceptClient; core listeners then get onReady. Errors reach event dispatchers as setup
 * errors and core listeners as failures. Views and listeners are held weakly, and every finished
 * page load is passed on to reset listeners.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PlayerCoreManager implements ManifestTask.ManifestListener, CoreCopyTask.CoreCopyListener, WebInterceptClient.PageLoadListener {
    /**
     * Created once by getInstance; later calls return it and ignore their arguments, including a
     * different sdkVersion.
     */
    private static PlayerCoreManager instance = null;
    /**
     * Set back to null by every final callback here: copy error, manifest failure or success, and
     * page load.
     */
    public CoreCopyTask copyTask;
    public final Context context;
    /**
     * Weak references let views and listeners be garbage-collected; cleared entries are skipped
     * when notifying but stay in the list.
     */
    public final List<WeakReference<CoreListener>> coreListeners;
    public final String coreDir;
    public final List<WeakReference<EventDispatcher>> eventListeners;
    private ManifestTask manifestTask;
    public final List<WeakReference<PlayerView>> playerViews;
    public final List<WeakReference<ResetListener>> resetListeners;
    public final String sdkVersion;

    public interface CoreListener {
        void onFailure(TaskResult taskResult);

        void onReady(byte updateFlags);
    }

    public interface ResetListener {
        void onReset();
    }

    private PlayerCoreManager(Context context, String sdkVersion) {
        this.context = context;
        this.sdkVersion = sdkVersion;
        // Only reset listeners use a copy-on-write list, so an onReset call may add or remove
        // reset listeners; the other lists are plain ArrayLists and must not change while they are
        // being iterated.
        this.resetListeners = new CopyOnWriteArrayList();
        this.playerViews = new ArrayList();
        this.eventListeners = new ArrayList();
        this.coreListeners = new ArrayList();
        // Root folder for the core; CoreCopyTask and ManifestTask work in jw_core and jw_tmp_
        // subfolders, and onSuccess rebuilds the same path from each view's context.
        this.coreDir = this.context.getFilesDir() + "/jwplayer";
    }

    public static synchronized PlayerCoreManager getInstance(Context context, String sdkVersion) {
        PlayerCoreManager playerCoreManager;
        synchronized (PlayerCoreManager.class) {
            if (instance == null) {
                // The application context is kept instead of the caller's, so the long-lived
                // instance holds no activity.
                instance = new PlayerCoreManager(context.getApplicationContext(), sdkVersion);
            }
            playerCoreManager = instance;
        }
        return playerCoreManager;
    }

    private void notifyListeners(TaskResult result) {
        for (WeakReference<CoreListener> weakReference : this.coreListeners) {
            CoreListener listener = weakReference.get();
            if (listener != null) {
                listener.onFailure(result);
            }
        }
    }

    /**
     * First removes this manager from the view's web-client listeners. Each loop keeps the last
     * reference whose target is the given object, or null when none matches, and removes only that
     * one entry. For example, with entries for A, B and A and the argument A, the third entry is
     * removed.
     */
    public final void unregisterViews(PlayerView playerView, EventDispatcher eventDispatcher, ResetListener resetListener, CoreListener coreListener) {
        playerView.webClient.listeners.remove(this);
        WeakReference<PlayerView> viewReference = null;
        for (WeakReference<PlayerView> weakReference : this.playerViews) {
            if (weakReference.get() != playerView) {
                weakReference = viewReference;
            }
            viewReference = weakReference;
        }
        this.playerViews.remove(viewReference);
        WeakReference<EventDispatcher> dispatcherReference = null;
        for (WeakReference<EventDispatcher> weakReference : this.eventListeners) {
            if (weakReference.get() != eventDispatcher) {
                weakReference = dispatcherReference;
            }
            dispatcherReference = weakReference;
        }
        this.eventListeners.remove(dispatcherReference);
        WeakReference<ResetListener> resetReference = null;
        for (WeakReference<ResetListener> weakReference : this.resetListeners) {
            if (weakReference.get() != resetListener) {
                weakReference = resetReference;
            }
            resetReference = weakReference;
        }
        this.resetListeners.remove(resetReference);
        WeakReference<CoreListener> coreReference = null;
        for (WeakReference<CoreListener> weakReference : this.coreListeners) {
            if (weakReference.get() != coreListener) {
                weakReference = coreReference;
            }
            coreReference = weakReference;
        }
        this.coreListeners.remove(coreReference);
    }

    @Override // unnamed.CoreCopyTask.CoreCopyListener
    public final void onReady(byte updateFlags) {
        // Inserts the SDK version into the placeholder, giving one manifest per SDK version; the
        // cache path is the jw_core folder that CoreCopyTask fills.
        String manifestUrl = "https://cdn.example/android/#SDK_VERSION#/manifest".replace("#SDK_VERSION#", this.sdkVersion);
        String cacheDir = this.coreDir + "/jw_core";
        // The copy step's flags travel into the manifest task, so core listeners finally receive
        // both the copy bits and the manifest bits.
        this.manifestTask = new ManifestTask(this.context, manifestUrl, cacheDir, this, updateFlags);
        this.manifestTask.execute(new Void[0]);
    }

    @Override // unnamed.CoreCopyTask.CoreCopyListener
    public final void onCopyError(TaskResult result) {
        for (WeakReference<EventDispatcher> weakReference : this.eventListeners) {
            EventDispatcher eventDispatcher = weakReference.get();
            if (eventDispatcher != null) {
                eventDispatcher.onSetupError(result.message, null);
            }
        }
        // Event dispatchers are told first, then core listeners receive the same result through
        // onFailure.
        notifyListeners(result);
        this.copyTask = null;
    }

    @Override // unnamed.WebInterceptClient.PageLoadListener
    public final void onPageLoaded(WebView view) {
        for (WeakReference<ResetListener> weakReference : this.resetListeners) {
            ResetListener resetListener = weakReference.get();
            if (resetListener != null) {
                // Called from each view's web client on every finished page load, so reset
                // listeners fire once per load, not once per setup.
                resetListener.onReset();
            }
        }
        this.copyTask = null;
    }

    @Override // unnamed.ManifestTask.ManifestListener
    public final void onFailure(TaskResult result) {
        for (WeakReference<EventDispatcher> weakReference : this.eventListeners) {
            EventDispatcher eventDispatcher = weakReference.get();
            if (eventDispatcher != null) {
                eventDispatcher.onSetupError(result.message, null);
            }
        }
        notifyListeners(result);
        this.copyTask = null;
    }

    @Override // unnamed.ManifestTask.ManifestListener
    public final void onSuccess(List<String> list, byte flags) {
        for (WeakReference<PlayerView> weakReference : this.playerViews) {
            PlayerView playerView = weakReference.get();
            if (playerView != null) {
                String corePath = playerView.context.getFilesDir().getAbsolutePath() + "/jwplayer/jw_core";
                String baseUrl = "http://intercept.jw/" + corePath + "/";
                String key = AppKeyProvider.getKey(playerView.context);
                String html = FileUtils.readText(new File(corePath + "/jwplayer_container.html"));
                // Only these five names get a script tag; other .css names get a stylesheet link
                // to css/, and any remaining name gets no tag but is still allowed.
                ArrayList arrayList = new ArrayList();
                arrayList.add("mobile_workarounds.js");
                arrayList.add("jwplayer.js");
                arrayList.add("jwplayer.compatibility.js");
                arrayList.add("controlbar.js");
                arrayList.add("html5_provider_mobile.js");
                for (String fileName : list) {
                    if (arrayList.contains(fileName)) {
                        // Each replace inserts just before </head>, so tags follow the list order,
                        // and the key, analytics and pings scripts added later come after them.
                        html = html.replace("</head>", "<script type=\"text/javascript\" src=\"" + fileName + "\"></script></head>");
                    } else if (fileName.endsWith(".css")) {
                        html = html.replace("</head>", "<link rel=\"stylesheet\" type=\"text/css\" href=\"css/" + fileName + "\" /></head>");
                    }
                    WebInterceptClient webInterceptClient = playerView.webClient;
                    StringBuilder path = new StringBuilder().append(corePath).append("/");
                    if (fileName.endsWith(".css")) {
                        // Uses the same css/ layout ManifestTask writes, so the allowed path
                        // matches the file on disk.
                        fileName = "css/" + fileName;
                    }
                    webInterceptClient.allowPath(path.append(fileName).toString());
                }
                String str5 = html.replace("</head>", "<script>jwplayer.key=mk.mtp(\"" + key + "\");</script></head>").replace("</head>", "<script>analyticsValues=" + playerView.analytics.toJson().toString() + ";</script></head>").replace("</head>", "<script type=\"text/javascript\" src=\"jw_pings.js\"></script></head>");
                // The HTML is loaded as a string with the intercept base URL, so its relative
                // references go through the web client's intercept check.
                playerView.webView.loadDataWithBaseURL(baseUrl, str5, "text/html", "UTF-8", "about:blank");
            }
        }
        for (WeakReference<CoreListener> weakReference : this.coreListeners) {
            CoreListener coreListener = weakReference.get();
            if (coreListener != null) {
                // Core listeners are told only after every live view has been given its page.
                coreListener.onReady(flags);
            }
        }
        this.copyTask = null;
    }
}
