/*
 * Tests the messaging service as the system would start it, by resolving the messaging action
 * against the manifest. deliver adds only the extras it is given, so tests can check the default
 * title and body. A message with a link opens that link, and one without opens the main screen.
 * Missing extras show nothing, a second message replaces the first, and the broadcast receiver
 * logs every broadcast under its tag.
 */
package cartoon.cartoontv.cartoonhdfree.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import cartoon.cartoontv.cartoonhdfree.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyMessagingServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager manager =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    /** Starts the service that the manifest names for a message, as the system would. */
    private void deliver(String title, String body, String link) {
        // Resolving the service by action and package fails the test unless the manifest routes
        // messages to MyMessagingService.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveService(intent, 0);
        assertEquals(MyMessagingService.class.getName(), info.serviceInfo.name);
        // Null arguments leave their extras out, so the service's defaults apply.
        if (title != null) intent.putExtra("gcm.notification.title", title);
        if (body != null) intent.putExtra("gcm.notification.body", body);
        if (link != null) intent.putExtra("linkchplay", link);
        // Creates the service and gives it one start, with no flags and start id 1.
        Robolectric.buildService(MyMessagingService.class, intent).create().startCommand(0, 1);
    }

    private Notification only() {
        // Fails unless exactly one notification is posted.
        List<Notification> all = shadowOf(manager).getAllNotifications();
        assertEquals(1, all.size());
        return all.get(0);
    }

    private Intent opened(Notification n) {
        // The intent saved in the notification's pending intent, which is what a tap would open.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void messageWithLinkOpensTheLink() {
        deliver("Episode 5", "Out now", "https://play.example/app");
        Notification n = only();
        assertEquals("Episode 5", shadowOf(n).getContentTitle());
        assertEquals("Out now", shadowOf(n).getContentText());
        assertEquals(Intent.ACTION_VIEW, opened(n).getAction());
        // A link makes the notification open a view intent for that URI.
        assertEquals(Uri.parse("https://play.example/app"), opened(n).getData());
    }

    @Test
    public void messageWithoutLinkOpensTheAppWithDefaultBody() {
        deliver("Episode 6", null, null);
        Notification n = only();
        assertEquals("Episode 6", shadowOf(n).getContentTitle());
        // With no link the body defaults to "new movie" and the tap opens the main screen.
        assertEquals("new movie", shadowOf(n).getContentText());
        assertEquals(MainActivity.class.getName(), opened(n).getComponent().getClassName());
    }

    @Test
    public void linkedMessageWithoutTextGetsDefaults() {
        deliver(null, null, "https://play.example/app");
        // A linked message with no title or body gets "new app" for both.
        assertEquals("new app", shadowOf(only()).getContentTitle());
        assertEquals("new app", shadowOf(only()).getContentText());
    }

    @Test
    public void messageWithoutExtrasShowsNothing() {
        // An intent with no extras posts no notification.
        Robolectric.buildService(MyMessagingService.class, new Intent()).create().startCommand(0, 1);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void secondMessageReplacesTheFirst() {
        deliver("First", "one", null);
        deliver("Second", "two", null);
        // Only the second remains, so the second notification takes the first one's place.
        assertEquals("Second", shadowOf(only()).getContentTitle());
    }

    @Test
    public void receiverLogsEachBroadcast() {
        context.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE"));
        context.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE"));
        // Broadcasts are delivered on the main looper, so it is run until idle before the logs are
        // counted: one line under "kiemtra" for each broadcast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowLog.getLogsForTag("kiemtra").size());
    }
}
