package cartoon.cartoontv.cartoonhdfree;

import android.app.Application;

import com.firebase.client.Firebase;

/**
 * Initialises the libraries that the screens use before any of them starts.
 */
public class CartoonApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Firebase.setAndroidContext(this);
    }
}
