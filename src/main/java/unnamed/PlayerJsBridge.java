/*
 * Exposes player commands to JavaScript in the web view and forwards each one to
 * sources[currentIndex]. currentIndex selects the active player, and index 1 counts as the
 * secondary source. Forwarding calls need a non-null array and an in-range index, or the array
 * access throws. WebView invokes JavascriptInterface methods on a background thread, not the UI
 * thread, so the players receive these calls off the main thread.
 */
package unnamed;

import android.webkit.JavascriptInterface;

/**
 * Javascript interface that forwards the calls to the currently selected player.
 */
public final class PlayerJsBridge {

    public int currentIndex = 0;
    public MediaPlayerBase[] sources;

    public PlayerJsBridge(MediaPlayerBase... sources) {
        this.sources = sources;
    }

    /**
     * A null array counts as zero sources.
     */
    public final int getSourceCount() {
        return this.sources == null ? 0 : this.sources.length;
    }

    @JavascriptInterface
    public final void attachMedia() {
    }

    @JavascriptInterface
    public final void attachMedia(String mediaElementId) {
    }

    public final boolean isSecondarySource() {
        return this.currentIndex == 1;
    }

    @JavascriptInterface
    public final void detachMedia() {
    }

    @JavascriptInterface
    public final String getAudioTracks() {
        return this.sources[currentIndex].getAudioTracks();
    }

    @JavascriptInterface
    public final int getCurrentAudioTrack() {
        return this.sources[currentIndex].getCurrentAudioTrack();
    }

    @JavascriptInterface
    public final String getProviderId() {
        return this.sources[currentIndex].getProviderId();
    }

    @JavascriptInterface
    public final String getQualityLevels() {
        return "[]";
    }

    @JavascriptInterface
    public final boolean isAudioFile() {
        return this.sources[currentIndex].isAudioFile();
    }

    /**
     * autoplay is passed in load's playerReady position.
     */
    @JavascriptInterface
    public final void load(String providerId, String url, String type, String httpHeaders, boolean autoplay, float position, boolean preload, float playbackRate) {
        this.sources[currentIndex].load(providerId, url, type, httpHeaders, autoplay, position, preload, playbackRate);
    }

    @JavascriptInterface
    public final void mute(boolean mute) {
        this.sources[currentIndex].mute(mute);
    }

    @JavascriptInterface
    public final void pause() {
        this.sources[currentIndex].pause();
    }

    @JavascriptInterface
    public final void play() {
        this.sources[currentIndex].play();
    }

    @JavascriptInterface
    public final void seek(float pos) {
        this.sources[currentIndex].seek(pos);
    }

    @JavascriptInterface
    public final void setCurrentAudioTrack(int index) {
        this.sources[currentIndex].setCurrentAudioTrack(index);
    }

    @JavascriptInterface
    public final void setCurrentQuality(int index) {
        this.sources[currentIndex].setCurrentQuality(index);
    }

    @JavascriptInterface
    public final boolean setFullscreen(boolean enabled) {
        return this.sources[currentIndex].setFullscreen(enabled);
    }

    @JavascriptInterface
    public final void setPlaybackRate(float rate) {
        this.sources[currentIndex].setPlaybackRate(rate);
    }

    @JavascriptInterface
    public final void setProviderId(String providerId) {
        this.sources[currentIndex].setProviderId(providerId);
    }

    @JavascriptInterface
    public final void setSubtitlesTrack(int subtitlesTrack) {
        this.sources[currentIndex].setSubtitlesTrack(subtitlesTrack);
    }

    @JavascriptInterface
    public final void stop() {
        this.sources[currentIndex].stop();
    }

    @JavascriptInterface
    public final boolean supports(String type) {
        return this.sources[currentIndex].supports(type);
    }
}
