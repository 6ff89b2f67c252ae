/*
 * Runs once per process, before any screen: it gives Firebase its Android context and sets up the
 * shared image loader with its default settings.
 */
package cartoon.cartoontv.cartoonhdfree;

import android.app.Application;

import com.firebase.client.Firebase;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Initialises the libraries that the screens use before any of them starts.
 */
public class CartoonApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Firebase needs its context set before any reference is created, and setting it here
        // covers every screen.
        Firebase.setAndroidContext(this);
        // The bookmark list shows its posters through the Universal Image Loader.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
