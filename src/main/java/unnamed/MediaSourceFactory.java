/*
 * Turns a uri and a stream type code into a player media source, choosing a data source by uri
 * scheme and a source class by format. Codes are 0 for SmoothStreaming, 1 for DASH, 2 for HLS and
 * 3 for progressive files read by the default extractors. A code of -1 asks for the format to be
 * inferred from the uri. Network reads carry a user agent built from the app version plus any
 * caller headers. Segment loaders share one static bandwidth meter, while SmoothStreaming and DASH
 * manifests are loaded without it.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.Map;

final class MediaSourceFactory {
    /**
     * Shared by every source built here, so the bandwidth estimate carries across playbacks within
     * the process.
     */
    private static final DefaultBandwidthMeter bandwidthMeter;

    static {
        bandwidthMeter = new DefaultBandwidthMeter();
    }

    public static MediaSource buildMediaSource(final Context context, final Uri uri, int type, boolean redirect, Map<String, String> headers, Handler eventHandler, PlayerAnalytics eventListener) {
        // -1 means the type is inferred from the uri
        if (type == -1) {
            // For example, a uri ending in .mpd is inferred as DASH and becomes type 1; anything
            // unrecognised becomes 3.
            switch (Util.inferContentType(uri)) {
                case C.TYPE_DASH: {
                    type = 1;
                    break;
                }
                case C.TYPE_SS: {
                    type = 0;
                    break;
                }
                case C.TYPE_HLS: {
                    type = 2;
                    break;
                }
                default: {
                    type = 3;
                    break;
                }
            }
        }

        DataSource.Factory sourceFactory;
        // Bundled asset uris are read straight from the app's assets, without HTTP, headers or the
        // meter.
        if (uri.toString().startsWith("asset:///")) {
            sourceFactory = new DataSource.Factory() {
                @Override
                public final DataSource createDataSource() {
                    return new AssetDataSource(context);
                }
            };
        } else {
            sourceFactory = buildDataSourceFactory(context, headers, true, redirect);
        }

        MediaSource mediaSource;
        switch (type) {
            case 0: {
                DefaultSsChunkSource.Factory chunkSourceFactory = new DefaultSsChunkSource.Factory(sourceFactory);
                // Manifests are fetched without the meter, so only segment downloads feed the
                // bandwidth estimate; even for asset uris the manifest goes through this
                // scheme-based factory.
                DataSource.Factory dataSourceFactory = buildDataSourceFactory(context, headers, false, redirect);

                mediaSource = new SsMediaSource.Factory(chunkSourceFactory, dataSourceFactory).createMediaSource(uri, eventHandler, eventListener);
                break;
            }
            case 1: {
                DefaultDashChunkSource.Factory chunkSourceFactory = new DefaultDashChunkSource.Factory(sourceFactory);
                DataSource.Factory dataSourceFactory = buildDataSourceFactory(context, headers, false, redirect);

                mediaSource = new DashMediaSource.Factory(chunkSourceFactory, dataSourceFactory).createMediaSource(uri, eventHandler, eventListener);
                break;
            }
            case 2: {
                // HLS uses one factory for both playlists and segments.
                mediaSource = new HlsMediaSource.Factory(sourceFactory).createMediaSource(uri, eventHandler, eventListener);
                break;
            }
            case 3: {
                ExtractorMediaSource.Factory extractorMediaSourceFactory = new ExtractorMediaSource.Factory(sourceFactory);
                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

                // The default extractors let the container format be detected from the stream
                // content.
                extractorMediaSourceFactory = extractorMediaSourceFactory.setExtractorsFactory(extractorsFactory);
                mediaSource = extractorMediaSourceFactory.createMediaSource(uri, eventHandler, eventListener);
                break;
            }
            default:
                // Reached for any code other than -1 through 3, since -1 has already been resolved
                // above.
                throw new IllegalStateException("Unsupported type: " + type);
        }

        return mediaSource;
    }

    /**
     * useBandwidthMeter chooses between the shared meter and none, and redirect allows the HTTP
     * source to follow redirects that switch protocol.
     */
    private static DataSource.Factory buildDataSourceFactory(Context context, Map<String, String> headers, boolean useBandwidthMeter, boolean redirect) {
        DefaultBandwidthMeter meter;
        if (useBandwidthMeter) {
            meter = bandwidthMeter;
        } else {
            meter = null;
        }

        // For example, app version 1.2 on Android 8.0 gives a name, then /1.2 (Linux;Android 8.0),
        // then the library tag.
        String userAgent = String.format("%s/%s (Linux;Android %s) %s", new Object[]{"ExoPlayerDemo", getAppVersion(context), Build.VERSION.RELEASE, "ExoPlayerLib/2.6.1"});
        DefaultHttpDataSourceFactory httpDataSourceFactory = new DefaultHttpDataSourceFactory(userAgent, meter,
                DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS, DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS, redirect);
        if (headers != null) {
            // Caller headers become default properties sent on every HTTP request from this
            // factory; null leaves none.
            httpDataSourceFactory.getDefaultRequestProperties().set(headers);
        }

        // Wrapping the HTTP factory lets file, asset and content uris be read too, with the same
        // meter.
        return new DefaultDataSourceFactory(context, meter, httpDataSourceFactory);
    }

    private static String getAppVersion(Context context) {
        // Used only inside the user agent string built above.
        String versionName = "?";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
            // keeps "?" as the version
        }

        return versionName;
    }
}
