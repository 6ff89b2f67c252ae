package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * Stand-in device support: runs a screen's main looper while its fetches go on in the background,
 * and reads what it shows.
 */
public final class Screen {

    /**
     * Starts the activity as on a device, where its first frame is laid out before the network
     * answers: the background fetches it starts wait behind a gate until then.
     */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        CountDownLatch gate = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                gate.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        gate.countDown();
        return activity;
    }

    /**
     * Runs the main looper until the condition holds, moving the clock on by 20 ms a turn for the
     * messages posted with a delay; fails after 20 seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the screen did not get there in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until no progress bar shows and what the screen shows stays the same for half a second. */
    public static void waitUntilLoaded(View root) {
        final List<List<String>> last = new ArrayList<>();
        final int[] quiet = {0};
        waitFor(() -> {
            List<String> now = texts(root, true);
            quiet[0] = !busy(root) && last.contains(now) ? quiet[0] + 1 : 0;
            last.clear();
            last.add(now);
            return quiet[0] >= 25;
        });
    }

    /** The texts of the text views under view, in layout order; with onScreen, only those on screen. */
    public static List<String> texts(View view, boolean onScreen) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && (!onScreen || view.getGlobalVisibleRect(new Rect()))) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(texts(group.getChildAt(i), onScreen));
            }
        }
        return texts;
    }

    private static boolean busy(View view) {
        if (view instanceof ProgressBar && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (busy(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
