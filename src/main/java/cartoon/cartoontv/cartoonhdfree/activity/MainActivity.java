package cartoon.cartoontv.cartoonhdfree.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * The launcher screen.
 */
public class MainActivity extends AppCompatActivity {
}
