package standin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Stand-in device: the README's start command. Starts every stand-in server that the screens reach
 * (the site, the realtime database with stubs/servers/realtime-database.json and the CDN with
 * stubs/cdn), launches MainActivity (or -Dactivity=Name, with -Dextra.KEY=value extras) under
 * Robolectric, waits until the screen has loaded, prints the texts shown and writes
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        CartoonSite.start();
        RealtimeDatabaseServer.start("stubs/servers/realtime-database.json");
        new CdnServer(new File("stubs/cdn"));
        String name = System.getProperty("activity", "MainActivity");
        Class<?> type = Class.forName(name.contains(".") ? name : "cartoon.cartoontv.cartoonhdfree.activity." + name);
        Intent intent = new Intent();
        for (Map.Entry<Object, Object> property : System.getProperties().entrySet()) {
            String key = property.getKey().toString();
            if (key.startsWith("extra.")) {
                intent.putExtra(key.substring("extra.".length()), property.getValue().toString());
            }
        }
        Activity activity = Screen.launch(type.asSubclass(Activity.class), intent);
        View root = activity.getWindow().getDecorView();
        Screen.waitUntilLoaded(root);

        System.out.println("Shown by " + type.getSimpleName() + ":");
        for (String text : Screen.texts(root, true)) {
            if (!text.isEmpty()) {
                System.out.println("  " + text);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }
}
