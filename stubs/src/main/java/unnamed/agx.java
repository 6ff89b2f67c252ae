package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.TrackGroupArray;

/**
 * Stand-in: the engine's track selector. Once the source is prepared it maps the source's track
 * groups to the engine's renderers (video, audio, text) and keeps one override per renderer;
 * without one, a renderer plays its first track. A changed override reaches the player.
 */
public final class agx {
    public SimpleExoPlayer player;
    public agz.a info;
    private final agz.b[] overrides = new agz.b[SimpleExoPlayer.RENDERERS.length];

    public agx(agv.a trackSelectionFactory) {
    }

    public agz.a a() {
        return info;
    }

    /** Clears the renderer's override. */
    public void a(int renderer) {
        override(renderer, null);
    }

    public void a(int renderer, TrackGroupArray groups, agz.b override) {
        override(renderer, override);
    }

    private void override(int renderer, agz.b override) {
        if (renderer < 0) return;
        overrides[renderer] = override;
        if (player != null) player.selectionChanged(renderer == 0);
    }

    /** The renderer's selected track, or null when it has none. */
    public Format selected(int renderer) {
        TrackGroupArray groups = info == null ? null : info.a(renderer);
        if (groups == null || groups.length == 0) return null;
        agz.b override = overrides[renderer];
        return override == null ? groups.get(0).getFormat(0) : groups.get(override.group).getFormat(override.track);
    }
}
