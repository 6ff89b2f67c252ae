/*
 * Receives broadcasts and only writes a fixed error-level log line; the context and intent are not
 * read.
 */
package cartoon.cartoontv.cartoonhdfree.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MessagingServiceBroad extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("kiemtra", "kiemtra");
    }
}
