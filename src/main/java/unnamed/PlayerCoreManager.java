package unnamed;

import android.content.Context;
import android.webkit.WebView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PlayerCoreManager implements ManifestTask.ManifestListener, CoreCopyTask.CoreCopyListener, WebInterceptClient.PageLoadListener {
    private static PlayerCoreManager instance = null;
    public CoreCopyTask copyTask;
    public final Context context;
    public final List<WeakReference<CoreListener>> coreListeners;
    public final String coreDir;
    public final List<WeakReference<EventDispatcher>> eventListeners;
    private ManifestTask manifestTask;
    public final List<WeakReference<PlayerView>> playerViews;
    public final List<WeakReference<ResetListener>> resetListeners;
    public final String sdkVersion;

    public interface CoreListener {
        void onFailure(TaskResult taskResult);

        void onReady(byte b);
    }

    public interface ResetListener {
        void onReset();
    }

    private PlayerCoreManager(Context context, String sdkVersion) {
        this.context = context;
        this.sdkVersion = sdkVersion;
        this.resetListeners = new CopyOnWriteArrayList();
        this.playerViews = new ArrayList();
        this.eventListeners = new ArrayList();
        this.coreListeners = new ArrayList();
        this.coreDir = this.context.getFilesDir() + "/jwplayer";
    }

    public static synchronized PlayerCoreManager getInstance(Context context, String sdkVersion) {
        PlayerCoreManager playerCoreManager;
        synchronized (PlayerCoreManager.class) {
            if (instance == null) {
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

    public final void unregisterViews(PlayerView playerView, EventDispatcher eventDispatcher, ResetListener resetListener, CoreListener coreListener) {
        playerView.webClient.listeners.remove(this);
        WeakReference<PlayerView> weakReference = null;
        for (WeakReference<PlayerView> weakReference2 : this.playerViews) {
            if (weakReference2.get() != playerView) {
                weakReference2 = weakReference;
            }
            weakReference = weakReference2;
        }
        this.playerViews.remove(weakReference);
        WeakReference<EventDispatcher> weakReference3 = null;
        for (WeakReference<EventDispatcher> weakReference4 : this.eventListeners) {
            if (weakReference4.get() != eventDispatcher) {
                weakReference4 = weakReference3;
            }
            weakReference3 = weakReference4;
        }
        this.eventListeners.remove(weakReference3);
        WeakReference<ResetListener> weakReference5 = null;
        for (WeakReference<ResetListener> weakReference6 : this.resetListeners) {
            if (weakReference6.get() != resetListener) {
                weakReference6 = weakReference5;
            }
            weakReference5 = weakReference6;
        }
        this.resetListeners.remove(weakReference5);
        WeakReference<CoreListener> weakReference7 = null;
        for (WeakReference<CoreListener> weakReference8 : this.coreListeners) {
            if (weakReference8.get() != coreListener) {
                weakReference8 = weakReference7;
            }
            weakReference7 = weakReference8;
        }
        this.coreListeners.remove(weakReference7);
    }

    @Override // unnamed.CoreCopyTask.CoreCopyListener
    public final void onReady(byte updateFlags) {
        String replace = "https://cdn.example/android/#SDK_VERSION#/manifest".replace("#SDK_VERSION#", this.sdkVersion);
        String str = this.coreDir + "/jw_core";
        this.manifestTask = new ManifestTask(this.context, replace, str, this, updateFlags);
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
        notifyListeners(result);
        this.copyTask = null;
    }

    @Override // unnamed.WebInterceptClient.PageLoadListener
    public final void onPageLoaded(WebView view) {
        for (WeakReference<ResetListener> weakReference : this.resetListeners) {
            ResetListener resetListener = weakReference.get();
            if (resetListener != null) {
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
                String str = playerView.context.getFilesDir().getAbsolutePath() + "/jwplayer/jw_core";
                String str2 = "http://intercept.jw/" + str + "/";
                String key = AppKeyProvider.getKey(playerView.context);
                String html = FileUtils.readText(new File(str + "/jwplayer_container.html"));
                ArrayList arrayList = new ArrayList();
                arrayList.add("mobile_workarounds.js");
                arrayList.add("jwplayer.js");
                arrayList.add("jwplayer.compatibility.js");
                arrayList.add("controlbar.js");
                arrayList.add("html5_provider_mobile.js");
                for (String str3 : list) {
                    if (arrayList.contains(str3)) {
                        html = html.replace("</head>", "<script type=\"text/javascript\" src=\"" + str3 + "\"></script></head>");
                    } else if (str3.endsWith(".css")) {
                        html = html.replace("</head>", "<link rel=\"stylesheet\" type=\"text/css\" href=\"css/" + str3 + "\" /></head>");
                    }
                    WebInterceptClient webInterceptClient = playerView.webClient;
                    StringBuilder append = new StringBuilder().append(str).append("/");
                    if (str3.endsWith(".css")) {
                        str3 = "css/" + str3;
                    }
                    webInterceptClient.allowPath(append.append(str3).toString());
                }
                String str5 = html.replace("</head>", "<script>jwplayer.key=mk.mtp(\"" + key + "\");</script></head>").replace("</head>", "<script>analyticsValues=" + playerView.analytics.toJson().toString() + ";</script></head>").replace("</head>", "<script type=\"text/javascript\" src=\"jw_pings.js\"></script></head>");
                playerView.webView.loadDataWithBaseURL(str2, str5, "text/html", "UTF-8", "about:blank");
            }
        }
        for (WeakReference<CoreListener> weakReference2 : this.coreListeners) {
            CoreListener coreListener = weakReference2.get();
            if (coreListener != null) {
                coreListener.onReady(flags);
            }
        }
        this.copyTask = null;
    }
}
