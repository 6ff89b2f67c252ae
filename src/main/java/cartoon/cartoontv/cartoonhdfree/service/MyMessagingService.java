/*
 * Turns each incoming push intent into a single system notification. handleIntent reads a title, a
 * body and an optional link from the intent extras, and picks a target intent and default texts.
 * It then calls showNotification, which removes earlier notifications and posts one that opens the
 * target when tapped.
 */
package cartoon.cartoontv.cartoonhdfree.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import cartoon.cartoontv.cartoonhdfree.R;
import cartoon.cartoontv.cartoonhdfree.activity.MainActivity;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * onMessageReceived only calls super. The notification is built from the raw intent in
 * handleIntent(Intent).
 */
public class MyMessagingService extends FirebaseMessagingService {

    /**
     * The same fixed id is passed to every notify call, so each new notification takes the place
     * of the last one.
     */
    int notificationId = 123;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        try {
            // Waits 50 ms before reading the extras; an interruption is only printed and the
            // method carries on.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Bundle data = intent.getExtras();
        if (data != null) {
            String title = data.getString("gcm.notification.title");
            String body = data.getString("gcm.notification.body");
            String link = data.getString("linkchplay");
            // A link opens it in a viewer, otherwise the app itself is opened
            if (link != null && !link.equals("")) {
                // Defaults per field: with a link but no title, the title becomes "new app" while
                // a present body is kept.
                if (title == null) title = "new app";
                if (body == null) body = "new app";
                Intent linkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                showNotification(title, body, linkIntent);
            } else {
                if (title == null) title = "new movie";
                if (body == null) body = "new movie";
                // Opens MainActivity of this app when the extras carry no usable link.
                Intent appIntent = new Intent(this, MainActivity.class);
                showNotification(title, body, appIntent);
            }

            Log.e("kiemtra", data.toString());
            Log.e("kiemtra", String.valueOf(data.getString("gcm.notification.body")));
        }
    }

    public void showNotification(String title, String body, Intent intent) {

        NotificationManager mNotifyMgr =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Removes every notification this app has posted before the new one appears.
        mNotifyMgr.cancelAll();
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this).
                        setSmallIcon(R.mipmap.ic_launcher).
                        setContentTitle(title).
                        setContentText(body).setAutoCancel(true);


        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot and updates it
        // with the latest intent's extras.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0,
                        intent, PendingIntent.FLAG_UPDATE_CURRENT);

        mBuilder.setContentIntent(pendingIntent);
        // Plays the device's default notification sound.
        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        mNotifyMgr.notify(notificationId, mBuilder.build());
    }
}
