/*
 * Turns player format and ID3 callbacks into JavaScript metadata events. Video and audio format
 * changes are merged into one cached StreamMetadata: each update starts from the previous
 * snapshot, so fields of the other kind survive, and the whole record is sent as a metadata event.
 * ID3 frames bypass the cache and go to metadataSink as a CueEvent.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.id3.Id3Frame;

import java.util.ArrayList;
import java.util.List;

/**
 * Caches the metadata received from the stream and publishes it.
 */
public final class MetadataAdapter implements ExoPlayerWrapper.MetadataListener, ExoPlayerWrapper.TrackListener {
    private final PlayerPageCallbacks eventBridge;
    private final JsEventBridge metadataSink;
    private final String providerId;
    private StreamMetadata currentMetadata;

    public MetadataAdapter(PlayerPageCallbacks eventHandler, JsEventBridge metadataListener, String providerId) {
        eventBridge = eventHandler;
        metadataSink = metadataListener;
        this.providerId = providerId;
    }

    private StreamMetadata.Builder createMetadataBuilder() {
        return currentMetadata == null ? new StreamMetadata.Builder() : new StreamMetadata.Builder(currentMetadata);
    }

    /**
     * Replaces the cache before sending, so the next builder extends what was just published.
     */
    private void publishMetadata(StreamMetadata.Builder data) {
        currentMetadata = data.build();
        eventBridge.runScript("triggerEvent('metadata','" + providerId + "', " + currentMetadata.toString() + ");");
    }

    @Override
    public void onVideoFormatChanged(Format format) {
        publishMetadata(createMetadataBuilder()
                .setVideoBitrate(format.bitrate)
                .setFrameRate(format.frameRate)
                .setHeight(format.height)
                .setWidth(format.width)
                .setVideoId(format.id)
                .setVideoMimeType(format.sampleMimeType));
    }

    @Override
    public void onMetadata(Metadata id3Tags) {
        List<Id3Frame> frames = new ArrayList<>();
        for (int ii = 0; ii < id3Tags.length(); ii++)
            if (id3Tags.get(ii) instanceof Id3Frame)
                frames.add((Id3Frame) id3Tags.get(ii));

        // Built fresh rather than from the cache, so cue events carry only the ID3 frames; entries
        // of other types were dropped above.
        StreamMetadata.Builder metadataBuilder = new StreamMetadata.Builder().setId3Frames(frames);
        CueEvent event = new CueEvent(metadataBuilder.build());
        metadataSink.dispatchCue(event);
    }

    @Override
    public void onAudioFormatChanged(Format format) {
        publishMetadata(createMetadataBuilder()
                .setChannelCount(format.channelCount)
                .setSampleRate(format.sampleRate)
                .setAudioBitrate(format.bitrate)
                .setLanguage(format.language)
                .setAudioMimeType(format.sampleMimeType));
    }
}
