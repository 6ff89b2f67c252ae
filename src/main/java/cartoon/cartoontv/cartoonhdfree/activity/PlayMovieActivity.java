/*
 * Reads the episode url from the intent and stores it as the resume point. It then builds the
 * player on that url, adds it to the layout's container and starts it. Each lifecycle callback of
 * the screen is passed on to the player before the platform's own handling runs.
 */
package cartoon.cartoontv.cartoonhdfree.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.view.WindowManager;

import cartoon.cartoontv.cartoonhdfree.R;

import com.longtailvideo.jwplayer.JWPlayerView;

import unnamed.AppConstants;
import unnamed.PlayerConfig;

/**
 * Plays one episode full screen and keeps it as its title's resume point, which the detail
 * screen's resume button reads: prefs "KEY_SHA_CARTOON", under the title sent as "KEY_SEND_NAME".
 */
public class PlayMovieActivity extends AppCompatActivity {

    private JWPlayerView player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_play_movie);

        String url = getIntent().getStringExtra(AppConstants.extraEpisodeUrl);
        // Saved before playback starts, so the title resumes at this episode even if playback
        // never begins. Opening another episode of the same title overwrites the stored url.
        getSharedPreferences("KEY_SHA_CARTOON", Context.MODE_PRIVATE).edit()
                .putString(getIntent().getStringExtra("KEY_SEND_NAME"), url)
                .apply();

        // The config carries only the file url; the player needs to be in its container before
        // start() is called.
        player = new JWPlayerView(this, new PlayerConfig.Builder().file(url).build());
        ((ViewGroup) findViewById(R.id.player_container)).addView(player);
        player.start();
    }

    @Override
    protected void onPause() {
        // Pausing, resuming and destroying are passed on because JWPlayerView asks its owner to
        // forward them.
        player.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        player.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // After this the player view is not used again; the screen is gone.
        player.onDestroy();
        super.onDestroy();
    }
}
