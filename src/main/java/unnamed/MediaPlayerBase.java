/*
 * Shared base for players called from JavaScript. It stores provider id, url, headers and config,
 * and gives no-op defaults that subclasses override and call through super. load normalizes the
 * url protocol, records the provider id and url, and parses the JSON header string into a map,
 * which subclasses then read through the synchronized getters. Events reach the page through
 * eventBridge, which stays null until setEventBridge is called.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class of the media players driven from the web view.
 */
public abstract class MediaPlayerBase {

    private String providerId;
    /**
     * Replaced by the scheme of each absolute http or https url given to load, and prefixed to
     * later protocol-relative urls.
     */
    private String protocol = "http:";
    protected PlayerPageCallbacks eventBridge;
    private String url;
    private Map<String, String> httpHeaders;
    protected PlayerConfig source;

    public MediaPlayerBase(PlayerConfig source) {
        this.source = source;
    }

    /**
     * Url, headers, protocol and provider id go through synchronized accessors because load and
     * the getters can run on different threads.
     */
    private synchronized void setHttpHeaders(Map<String, String> headers) {
        this.httpHeaders = headers;
    }

    private synchronized void setUrl(String url) {
        this.url = url;
    }

    private synchronized void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    private synchronized String getProtocol() {
        return protocol;
    }

    public void play() {}

    public void seek(float seekToPos) {}

    public void setCurrentQuality(int index) {
        StringBuilder sb = new StringBuilder();
        sb.append("setCurrentQuality(").append(index).append(")");
    }

    public void setSource(PlayerConfig source) {
        this.source = source;
    }

    public final void setEventBridge(PlayerPageCallbacks eventBridge) {
        this.eventBridge = eventBridge;
    }

    public void load(String playerId, String url, String type, String httpHeaders, boolean playerReady, float position, boolean preload, float rate) {
        StringBuilder sb = new StringBuilder();
        sb.append("load(), url: ").append(url);
        sb.append(", type: ").append(type);
        sb.append(", httpHeaders: ").append(httpHeaders);
        sb.append(", position: ").append(position);
        sb.append(", preload: ").append(preload);

        // Protocol-relative urls take the protocol of the last absolute url
        if (url.startsWith("//")) {
            url = getProtocol() + url;
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            int endIndex = url.indexOf("://");
            setProtocol(url.substring(0, endIndex + 1));
        }

        setProviderId(playerId);
        setUrl(url);

        // Headers stay null when the string is null or "undefined". A parse failure is printed and
        // leaves whatever map was built, which is null if the object itself could not be parsed;
        // values are stored as strings.
        Map<String, String> headers = null;
        if (!(httpHeaders == null || httpHeaders.equals("undefined"))) {
            try {
                JSONObject headersObj = new JSONObject(httpHeaders);
                headers = new HashMap<>();
                for (Iterator<String> iterator = headersObj.keys(); iterator.hasNext(); ) {
                    String header = iterator.next();
                    headers.put(header, headersObj.getString(header));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        setHttpHeaders(headers);
    }

    public abstract boolean supportsMedia(MediaTypeInfo mediaType);

    /**
     * Parses the MIME string into a MediaTypeInfo and asks the subclass; a parse failure counts as
     * unsupported.
     */
    public final boolean supports(String mimetype) {
        try {
            return supportsMedia(MediaTypeInfo.parse(mimetype));
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The default accepts every fullscreen change.
     */
    public boolean setFullscreen(boolean fullscreen) {
        return true;
    }

    public void pause() {
    }

    public void setPlaybackRate(float rate) {
        StringBuilder sb = new StringBuilder();
        sb.append("setPlaybackRate(").append(rate).append(")");
    }

    public void setCurrentAudioTrack(int index) {}

    public final synchronized void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public void mute(boolean state) {}

    public void stop() {}

    public void setSubtitlesTrack(int index) {}

    public boolean isAudioFile() {return false;}

    public abstract long getCurrentTime();

    public abstract long getDuration();

    /**
     * Defaults report an empty JSON array of audio tracks and track 0 as current.
     */
    public String getAudioTracks() {return "[]";}

    public int getCurrentAudioTrack() {return 0;}

    public final synchronized String getProviderId() {
        return this.providerId;
    }

    public final synchronized String getUrl() {
        return this.url;
    }

    public final synchronized Map<String, String> getHttpHeaders() {
        return this.httpHeaders;
    }
}
