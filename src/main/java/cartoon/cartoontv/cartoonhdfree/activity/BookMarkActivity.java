/*
 * Reads the bookmark JSON array string from BookmarkStorage, maps each element with Gson to a
 * MovieDetail, and fills the bookmarks list that AdapterAllMovie shows. On remove, the adapter's
 * callback opens a confirm dialog. Its OK listener re-reads the store, drops the entry whose url
 * matches the tapped row, saves the array back, and calls loadBookmarks so the list matches the
 * store again. The banner AdView is created in onCreate, before loadBookmarks runs.
 */
package cartoon.cartoontv.cartoonhdfree.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cartoon.cartoontv.cartoonhdfree.R;
import cartoon.cartoontv.cartoonhdfree.adapter.AdapterAllMovie;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.json.JSONArray;

import com.google.gson.Gson;
import unnamed.AppConstants;
import unnamed.BookmarkStorage;
import unnamed.MovieDetail;
import unnamed.NetworkUtils;
import unnamed.BookmarkCallback;

/**
 * Lists the bookmarks kept by BookmarkStorage as a JSON array string. Tapping a row opens its detail
 * screen, and the remove action asks for confirmation before it rewrites the store.
 */
public class BookMarkActivity extends AppCompatActivity {

    /**
     * Filled by BookMarkActivity$$ViewBinder during ButterKnife.bind in onCreate, so it is null
     * before that call.
     */
    @Bind(R.id.lvAllComic)
    ListView lvAllComic;

    /**
     * Created in onCreate before loadBookmarks is first called, because loadBookmarks calls
     * notifyDataSetChanged on it.
     */
    AdapterAllMovie adapter;

    /**
     * This same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    ArrayList<MovieDetail> bookmarks = new ArrayList<>();

    /**
     * Created in onCreate before loadBookmarks, which may call adView.loadAd with adRequest.
     */
    AdView adView;
    AdRequest adRequest;

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * A null or empty store string leaves jsonArray as a new empty array, so the list ends up
     * empty. An exception stops the loop and skips notifyDataSetChanged, leaving only the entries
     * parsed before it.
     */
    void loadBookmarks(){
        try {
            Gson jsonMapper = new Gson();
            JSONArray jsonArray = new JSONArray();
            String json = new BookmarkStorage(BookMarkActivity.this).getBookmarks();
            if (json != null && !json.isEmpty()) {
                Log.d("dev", "setbtnBookMark: " + json);
                jsonArray = new JSONArray(json);
            }
            // Clearing comes after the store string is parsed, so a string that does not parse
            // throws first and leaves the previous list untouched.
            bookmarks.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element is turned back into JSON text so that Gson can map it onto
                // MovieDetail fields.
                MovieDetail bookmark = jsonMapper.fromJson(jsonArray.get(i).toString(), MovieDetail.class);
                bookmarks.add(bookmark);
            }
            adapter.notifyDataSetChanged();
        }catch (Exception e){

        }


        // adView.loadAd is only called with the request when at least one bookmark was loaded.
        if (bookmarks.size()!=0){
            adView.loadAd(adRequest);
        }

    }

    /**
     * Order matters: views are bound, then the ad view, request and adapter are created, and
     * loadBookmarks runs last because it needs all of them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_mark);

        ButterKnife.bind(this);

        // The adMobView container is cast to RelativeLayout, and the banner is added to it as a
        // child.
        View adContainer = findViewById(R.id.adMobView);
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AppConstants.BANNER_AD_UNIT_ID);
        ((RelativeLayout) adContainer).addView(adView);
        adRequest = new AdRequest.Builder().build();

        // position indexes into bookmarks and is only read once the user taps OK.
        adapter = new AdapterAllMovie(this, 0, bookmarks, new BookmarkCallback() {
            @Override
            public void onBookmark(final int position) {
                NetworkUtils.showConfirmDialog(BookMarkActivity.this, "Remove from bookmark", "CANCEL", "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Gson jsonMapper = new Gson();
                            JSONArray jsonArray = new JSONArray();
                            // Removal works on a fresh read of the store, not on the bookmarks
                            // list. Example: store [A,B] and row 1 is B; the loop finds B's url at
                            // j=1, removes it and saves "[A]".
                            String json = new BookmarkStorage(BookMarkActivity.this).getBookmarks();
                            if (json != null && !json.isEmpty()) {
                                Log.d("dev", "setbtnBookMark: " + json);
                                jsonArray = new JSONArray(json);
                            }
                            // check book mark

                            for (int j=0; j<jsonArray.length();j++){
                                MovieDetail bookmark = jsonMapper.fromJson(jsonArray.get(j).toString(), MovieDetail.class);
                                // Entries are matched by url only, and the array is saved right
                                // after each removal.
                                if (bookmark.url.equals(bookmarks.get(position).url)) {
                                    jsonArray.remove(j);
                                    new BookmarkStorage(BookMarkActivity.this).saveBookmarks(jsonArray.toString());
                                }
                            }
                        }catch (Exception e){

                        }
                        // Runs whether or not the removal succeeded, so the list and adapter are
                        // rebuilt from whatever the store now holds.
                        loadBookmarks();
                    }
                }, new DialogInterface.OnClickListener() {
                    // The CANCEL listener has an empty body, so that button only closes the
                    // dialog.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

            }
        });

        lvAllComic.setAdapter(adapter);

        lvAllComic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no network available, the tap is ignored and no message is shown.
                if (NetworkUtils.isNetworkAvailable(BookMarkActivity.this)) {
                    Intent intent = new Intent(BookMarkActivity.this, DetailMovieActivity.class);
                    // Only the bookmark's url is passed on, under AppConstants.EXTRA_MOVIE_URL.
                    intent.putExtra(AppConstants.EXTRA_MOVIE_URL, bookmarks.get(position).url);
                    startActivity(intent);
                }
            }
        });

        // Enables the up arrow, which onOptionsItemSelected handles through android.R.id.home.
        setupToolbar();

        loadBookmarks();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow finishes this screen instead of navigating to a parent activity.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
