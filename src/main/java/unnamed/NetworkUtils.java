/*
 * Static helpers for screens: a check for an active, connected network, a two-button confirmation
 * dialog, and image loader options that use one drawable for loading, empty and failed images and
 * keep decoded images in memory.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * The network check before a tap leaves the screen, the confirmation dialog and the image
 * options of the lists.
 */
public final class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so null counts as
        // unavailable instead of throwing.
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static void showConfirmDialog(Context context, String message, String cancelText, String okText,
                                         DialogInterface.OnClickListener onOk, DialogInterface.OnClickListener onCancel) {
        // The dialog shows at once, and either listener may be null, in which case that button
        // just dismisses the dialog.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(cancelText, onCancel)
                .setPositiveButton(okText, onOk)
                .show();
    }

    /** The image shows while loading, and stays for a missing or failed image. */
    public static DisplayImageOptions optionsWithPlaceholder(int imageRes) {
        // Keeping images in memory lets a row that scrolls back into view show its poster without
        // decoding it again.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(imageRes)
                .showImageForEmptyUri(imageRes)
                .showImageOnFail(imageRes)
                .cacheInMemory(true)
                .build();
    }
}
