/*
 * Builds the main screen: a toolbar, a five-tab pager whose pages are all created up front, and an
 * interstitial ad that is requested at once. Lists call showInterstitial when they open a detail
 * screen. The ad appears only on every third opening and only once it has finished loading. The
 * toolbar menu's bookmark item opens BookMarkActivity.
 */
package cartoon.cartoontv.cartoonhdfree.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import cartoon.cartoontv.cartoonhdfree.R;
import cartoon.cartoontv.cartoonhdfree.fragment.DubbedFragment;
import cartoon.cartoontv.cartoonhdfree.fragment.Home1Fragment;
import cartoon.cartoontv.cartoonhdfree.fragment.HomeFragment;
import cartoon.cartoontv.cartoonhdfree.fragment.LatestFragment;
import cartoon.cartoontv.cartoonhdfree.fragment.SubbedFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import unnamed.AppConstants;
import unnamed.TabPagerAdapter;

/**
 * The launcher screen: the site's lists in tabs, and the bookmarks in the menu.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Reused for the whole life of the screen: after each show, a fresh request replaces the spent
     * ad.
     */
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // Tabs appear in the order they are added, each titled by the second argument; the SEARCH
        // tab holds Home1Fragment.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new HomeFragment(), "HOME");
        adapter.addFragment(new LatestFragment(), "LATEST");
        adapter.addFragment(new DubbedFragment(), "DUBBED");
        adapter.addFragment(new SubbedFragment(), "SUBBED");
        adapter.addFragment(new Home1Fragment(), "SEARCH");
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        // There are five pages, so the limit set below is 4 and no page is destroyed while swiping
        // between tabs.
        viewPager.setAdapter(adapter);
        // Every page exists from the start: the lists that load when first shown need their views
        // by then.
        viewPager.setOffscreenPageLimit(adapter.getCount() - 1);
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AppConstants.INTERSTITIAL_AD_UNIT_ID);
        // Requested on creation so an ad has time to load before the third detail screen;
        // showInterstitial skips quietly while the ad is still loading.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Called as a list opens a detail screen: every third one opened is followed by the
     * interstitial. detailViewCount does not count the new screen yet.
     */
    public void showInterstitial() {
        // With detailViewCount at 2 the check is 3 % 3 == 0, so the ad shows; counts 0, 1, 3 and 4
        // show nothing. When a due ad has not loaded yet, it is skipped, not postponed.
        if ((AppConstants.detailViewCount + 1) % 3 == 0 && interstitialAd.isLoaded()) {
            interstitialAd.show();
            // A shown interstitial cannot be shown again, so the next one is requested at once.
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true keeps the inflated menu on screen.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_bookmark) {
            // The bookmark screen opens on top of this one, so back returns to the tabs.
            startActivity(new Intent(this, BookMarkActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
