/*
 * Plays one video full screen. onCreate reads the URL from the CHECKURL extra, and loadVideo
 * builds a PlayerConfig for it, adds a new JWPlayerView to the bound container and starts
 * playback. The pause, resume and destroy callbacks pass on to the player when one exists.
 */
package cartoon.cartoontv.cartoonhdfree.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import cartoon.cartoontv.cartoonhdfree.R;
import cartoon.cartoontv.cartoonhdfree.view.JwplayerFrameLayout;

import com.longtailvideo.jwplayer.JWPlayerView;

import unnamed.PlayerConfig;

public class CheckPlayActivity extends AppCompatActivity {

    private JWPlayerView player;

    Intent intent;


    @Bind(R.id.player_container)
    JwplayerFrameLayout mPlayerContainer;

    public void loadVideo(String url) {

        PlayerConfig playerConfig = new PlayerConfig.Builder()
                .file(url)
                .build();
        player = new JWPlayerView(this, playerConfig);
        mPlayerContainer.addView(player);
        player.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_check_play);

        // Binding must happen before loadVideo, which adds the player view to mPlayerContainer.
        ButterKnife.bind(this);

        intent = getIntent();
        if (intent != null) {
            loadVideo(intent.getStringExtra("CHECKURL"));
        }
    }


    @Override
    protected void onDestroy() {
        // player stays null when no intent was received, so each lifecycle forward checks for it
        // first.
        if (player != null) player.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (player != null) player.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (player != null) player.onResume();
        super.onResume();
    }
}
