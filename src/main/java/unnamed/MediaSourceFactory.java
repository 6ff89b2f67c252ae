package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import java.util.Map;

/**
 * bandwidthMeter is static, so every factory built with useBandwidthMeter true shares one meter
 * across all players.
 */
final class MediaSourceFactory {
    private static final ahr bandwidthMeter;

    static {
        bandwidthMeter = new ahr();
    }

    public static acr buildMediaSource(final Context context, final Uri uri, int type, boolean redirect, Map<String, String> headers, Handler eventHandler, PlayerAnalytics eventListener) {
        // -1 means the type is inferred from the uri
        if (type == -1) {
            // Swaps 0 and 1, keeps 2 and sends everything else to 3, so an inferred type never
            // reaches the exception below.
            switch (aiy.b(uri)) {
                case 0: {
                    type = 1;
                    break;
                }
                case 1: {
                    type = 0;
                    break;
                }
                case 2: {
                    type = 2;
                    break;
                }
                default: {
                    type = 3;
                    break;
                }
            }
        }

        ahm.a sourceFactory;
        // Only the first factory reads assets; the second factory in cases 0 and 1 always comes
        // from buildDataSourceFactory.
        if (uri.toString().startsWith("asset:///")) {
            sourceFactory = new ahm.a() {
                @Override
                public final ahm a() {
                    return new ahi(context);
                }
            };
        } else {
            sourceFactory = buildDataSourceFactory(context, headers, true, redirect);
        }

        acr mediaSource;
        switch (type) {
            case 0: {
                aey.a chunkSourceFactory = new aey.a(sourceFactory);
                // This one gets no bandwidth meter; only the first factory feeds it.
                ahm.a dataSourceFactory = buildDataSourceFactory(context, headers, false, redirect);

                mediaSource = new afb.a(chunkSourceFactory, dataSourceFactory).a(uri, eventHandler, eventListener);
                break;
            }
            case 1: {
                adt.a chunkSourceFactory = new adt.a(sourceFactory);
                ahm.a dataSourceFactory = buildDataSourceFactory(context, headers, false, redirect);

                mediaSource = new adq.b(chunkSourceFactory, dataSourceFactory).a(uri, eventHandler, eventListener);
                break;
            }
            case 2: {
                mediaSource = new aeo.a(sourceFactory).a(uri, eventHandler, eventListener);
                break;
            }
            case 3: {
                acp.a extractorMediaSourceFactory = new acp.a(sourceFactory);
                yx extractorsFactory = new yx();

                extractorMediaSourceFactory = extractorMediaSourceFactory.a(extractorsFactory);
                mediaSource = extractorMediaSourceFactory.a(uri, eventHandler, eventListener);
                break;
            }
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }

        return mediaSource;
    }

    private static ahm.a buildDataSourceFactory(Context context, Map<String, String> headers, boolean useBandwidthMeter, boolean redirect) {
        ahr meter;
        if (useBandwidthMeter) {
            meter = bandwidthMeter;
        } else {
            meter = null;
        }

        // Differs from UserAgentBuilder, e.g. "ExoPlayerDemo/? (Linux;Android <release>)
        // ExoPlayerLib/2.6.1" when the version lookup fails.
        String userAgent = String.format("%s/%s (Linux;Android %s) %s", new Object[]{"ExoPlayerDemo", getAppVersion(context), Build.VERSION.RELEASE, "ExoPlayerLib/2.6.1"});
        ahv httpDataSourceFactory = new ahv(userAgent, meter, 8000, 8000, redirect);
        // Null headers leave the factory's header set untouched.
        if (headers != null) {
            httpDataSourceFactory.c().a(headers);
        }

        return new aht(context, meter, httpDataSourceFactory);
    }

    private static String getAppVersion(Context context) {
        String versionName = "?";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
            // keeps "?" as the version
        }

        return versionName;
    }
}
