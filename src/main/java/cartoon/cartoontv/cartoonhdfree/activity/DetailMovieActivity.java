/*
 * Shows one movie's detail screen and loads it in three chained background fetches that all write
 * into the shared document field. The movie page is loaded first: loadMovieInfo fills the
 * description and comment tabs from it, and it supplies the link to the player page. The player
 * page yields the playlist address through parsePlaylist. Once that fetch succeeds, loadEpisodes
 * posts to the playlist address and parses the returned XML into episodes for the description and
 * episode tabs. Each step reads the page the previous step left in document, so they must run in
 * this order. A bookmark button adds the movie to a JSON array kept by BookmarkStorage, and a
 * resume link replays an address stored in shared preferences under the movie title.
 */
package cartoon.cartoontv.cartoonhdfree.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cartoon.cartoontv.cartoonhdfree.R;
import cartoon.cartoontv.cartoonhdfree.fragment.CommentFragment;
import cartoon.cartoontv.cartoonhdfree.fragment.EpisodeFragment;
import cartoon.cartoontv.cartoonhdfree.fragment.InfoMovieFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import org.jsoup.Jsoup;
import org.jsoup.select.Elements;
import unnamed.TabPagerAdapter;
import unnamed.NetworkUtils;
import unnamed.AppConstants;
import unnamed.BookmarkStorage;
import unnamed.EpisodeItem;
import unnamed.MovieDetail;

public class DetailMovieActivity extends AppCompatActivity {
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.layoutProgressBar)
    RelativeLayout layoutProgressBar;

    /**
     * Comes from the launching intent and is also written into movieInfo.url, which bookmark
     * duplicates are matched on.
     */
    public String movieUrl = "";
    public String playerPageUrl;
    public String playlistUrl;
    /**
     * Stays null until the movie page is parsed, so the bookmark button does nothing before then.
     */
    public MovieDetail movieInfo;
    public EpisodeFragment episodeFragment;
    /**
     * Holds the most recently fetched page; each fetch task overwrites it, so its meaning depends
     * on which step of the chain has run.
     */
    Document document;

    String xmlString = "";
    /**
     * Kept as a field because the pull parser fills one episode across several events: created at
     * <item>, titled at </title>, added at <source>.
     */
    EpisodeItem currentEpisode;

    InfoMovieFragment infoFragment;
    CommentFragment commentFragment;
    /**
     * Used as the shared-preferences key for the resume address, so it must be set by
     * loadMovieInfo before showResumeButton can find anything.
     */
    public String movieTitle = "";


    private void showResumeButton() {
        SharedPreferences sharedPreferences = getSharedPreferences("KEY_SHA_CARTOON", Context.MODE_PRIVATE);
        // A missing key gives the empty string, which hides the resume link.
        final String resumeUrl = sharedPreferences.getString(movieTitle, "");

        if (resumeUrl.isEmpty()) {
            infoFragment.tvResume.setVisibility(View.GONE);
        } else {
            infoFragment.tvResume.setVisibility(View.VISIBLE);
            infoFragment.tvResume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no network the click does nothing and shows no message.
                    if (NetworkUtils.isNetworkAvailable(DetailMovieActivity.this)) {
                        Intent intent = new Intent(DetailMovieActivity.this, PlayMovieActivity.class);
                        intent.putExtra(AppConstants.extraEpisodeUrl, resumeUrl);
                        intent.putExtra("KEY_SEND_NAME", movieTitle);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    @OnClick(R.id.btnBookMark)
    void setbtnBookMark() {
        if (movieInfo != null) {
            try {
                movieInfo.url = movieUrl;
                Gson gson = new Gson();
                JSONArray jsonArray = new JSONArray();
                String json = new BookmarkStorage(this).getBookmarks();
                // A null or empty stored string starts a fresh empty array.
                if (json != null && !json.isEmpty()) {
                    Log.d("dev", "setbtnBookMark: " + json);
                    jsonArray = new JSONArray(json);
                }
                boolean isExist = false;
                // Every stored entry is deserialized just to compare urls; the loop keeps going
                // after a match.
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (gson.fromJson(jsonArray.get(i)
                            .toString(), MovieDetail.class).url.equals(movieInfo.url)) {
                        isExist = true;
                    }
                }
                if (!isExist) {
                    JsonObject jsonObject = (JsonObject) gson.toJsonTree(movieInfo);
                    Log.d("dev", "setbtnBookMark: " + jsonObject.toString());
                    jsonArray.put(jsonObject);
                    new BookmarkStorage(this).saveBookmarks(jsonArray.toString());
                }
                // The success toast is shown whether the movie was added or was already there; any
                // exception skips it silently.
                Toast.makeText(this, "Add to bookmark success", Toast.LENGTH_LONG)
                        .show();

            } catch (Exception e) {
            }
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The tab order DESCRIPTION, EPISODE, COMMENT follows the order of the addFragment calls.
     */
    void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(infoFragment, "DESCRIPTION");
        adapter.addFragment(episodeFragment, "EPISODE");
        adapter.addFragment(commentFragment, "COMMENT");
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps all pages retained on either side, so no tab's
        // fragment view is destroyed while swiping between them.
        viewPager.setOffscreenPageLimit(3);
    }

    /**
     * Expects document to hold the movie page; the name and poster come from the first <img>
     * inside the element with id cat-img-desc.
     */
    void loadMovieInfo() {
        try {
            movieInfo = new MovieDetail();
            Element info = document.getElementById("cat-img-desc");

            movieInfo.imageUrl = info.getElementsByTag("img").first().attr("src");
            movieInfo.name = info.getElementsByTag("img").first().attr("alt");
            tvTitle.setText(movieInfo.name.toUpperCase());
            movieTitle = movieInfo.name;
            try {
                // Genres are joined with " , " and the leading separator is then cut off; for
                // links Action and Comedy the string grows to " , Action , Comedy", trim gives ",
                // Action , Comedy", and substring(1) gives " Action , Comedy".
                Elements genres = document.getElementById("cat-genre").getElementsByTag("a");
                movieInfo.genres = "";
                for (Element genre : genres) {
                    movieInfo.genres += " , " + genre.text();
                }
                // With no genre links the string is empty, substring(1) throws, and the catch
                // leaves genres as the empty string.
                movieInfo.genres = movieInfo.genres.trim().substring(1);
            } catch (Exception e) {
            }
            try {
                movieInfo.description = info.getElementsByClass("iltext").first().getElementsByTag("p").first().text();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Comment page path: the title lower-cased, without diacritics and spaces
            final String slug = Normalizer
                    .normalize(movieInfo.name.toLowerCase(Locale.getDefault()), Normalizer.Form.NFD).replace("đ", "d")
                    .replace("Đ", "D").replaceAll("[^\\p{ASCII}]", "");
            // The same address is built again in the refresh listener below, so the two places
            // must stay in step.
            commentFragment.loadComments("https://social.example/page/" + slug.replace(" ", ""));
            commentFragment.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The refresh spinner is cleared at once, before the reload starts, so it
                    // never stays visible during loading.
                    commentFragment.swipeRefreshLayout.setRefreshing(false);

                    commentFragment.loadComments("https://social.example/page/" + slug.replace(" ", ""));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when the steps above failed, passing whatever fields were filled in.
        infoFragment.showMovie(movieInfo, movieUrl);
    }

    /**
     * Posts to playlistUrl off the main thread, parses the XML response into EpisodeItems, and
     * hands the list to both the episode and description tabs.
     */
    @SuppressLint("StaticFieldLeak")
    void loadEpisodes() {
        new AsyncTask<Void, Void, Void>() {
            // Created in onPreExecute on the main thread, so it exists before doInBackground adds
            // to it.
            ArrayList<EpisodeItem> episodes;

            @Override
            protected Void doInBackground(Void... params) {

                try {
                    HttpClient client = new DefaultHttpClient();

                    HttpPost post = new HttpPost(playlistUrl);
                    HttpResponse response = client.execute(post);

                    HttpEntity entity = response.getEntity();
                    xmlString = EntityUtils.toString(entity);
                    Log.e("xmlString", xmlString);

                    // The text is re-encoded as UTF-16 and the parser gets no encoding name, so
                    // the parser has to work out the encoding from the bytes; Java's UTF-16
                    // encoder puts a byte-order mark first.
                    ByteArrayInputStream bis = new ByteArrayInputStream(
                            Charset.forName("UTF-16").encode(xmlString).array());
                    try {
                        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                        factory.setNamespaceAware(true);
                        XmlPullParser xpp = factory.newPullParser();

                        xpp.setInput(bis, null);

                        int eventType = xpp.getEventType();
                        boolean isItemOpened = false;
                        String title = null;
                        // Each <item> gives an episode: its <title> text and the "file" attribute of its <source>
                        while (eventType != XmlPullParser.END_DOCUMENT) {

                            switch (eventType) {
                                case XmlPullParser.START_DOCUMENT:
                                    break;
                                case XmlPullParser.START_TAG:

                                    String tagName = xpp.getName();

                                    if (tagName.equalsIgnoreCase("item")) {
                                        isItemOpened = true;
                                        currentEpisode = new EpisodeItem();
                                    }

                                    if (tagName.equalsIgnoreCase("source")) {
                                        // Each <source> adds the current episode again, so an item
                                        // with two sources appears twice in the list.
                                        currentEpisode.url = xpp.getAttributeValue(null, "file");
                                        episodes.add(currentEpisode);
                                    }
                                    break;
                                case XmlPullParser.TEXT:
                                    // Holds the last text event seen, so at </title> it is the
                                    // title's text; whitespace between other tags also passes
                                    // through here.
                                    title = xpp.getText();
                                    break;
                                case XmlPullParser.END_TAG:
                                    String tagNameEnd = xpp.getName();
                                    // Titles outside any <item>, such as a channel title, are
                                    // ignored until the first <item> has opened.
                                    if (isItemOpened) {
                                        if (tagNameEnd.equalsIgnoreCase("title")) {
                                            currentEpisode.title = title;
                                        }
                                    }
                                    break;
                            }

                            eventType = xpp.next();
                        }
                    } catch (XmlPullParserException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                episodes = new ArrayList<EpisodeItem>();
                layoutProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onPostExecute(Void v) {
                super.onPostExecute(v);
                layoutProgressBar.setVisibility(View.GONE);
                // Episodes are shown in the reverse of the playlist's order.
                Collections.reverse(episodes);
                episodeFragment.setEpisodes(episodes);
                infoFragment.setEpisodes(episodes);
            }

        }.execute();
    }

    /**
     * Takes the playlist path from script text in the element with id pcat-main and starts the
     * next fetch.
     */
    void parsePlaylist() {
        Element pcat = document.getElementById("pcat-main");
        Log.e("pcat", pcat.html());
        String pcatContent = pcat.html();
        // The greedy .* runs to the last quote on one line, since . does not cross line breaks;
        // playlist: "/pl/123.xml" becomes /pl/123.xml after the two replaceAll calls and is then
        // prefixed with BASE_URL.
        String playlistRegex = "playlist:.*\"";
        Pattern pattern = Pattern.compile(playlistRegex);
        Matcher matcher = pattern.matcher(pcatContent);
        try {
            // When several lines match, the last one wins.
            while (matcher.find()) {
                playlistUrl = AppConstants.BASE_URL + matcher.group(0).trim()
                        .replaceAll("playlist:", "").trim().replaceAll("\"", "");
            }
            // Starts even when no line matched, leaving playlistUrl unchanged.
            new PlaylistFetchTask().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On an IOException document keeps the player page from the previous step, so it is still
     * non-null and loadEpisodes runs anyway.
     */
    class PlaylistFetchTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                document = Jsoup.connect(playlistUrl).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            layoutProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            layoutProgressBar.setVisibility(View.GONE);
            if (document != null)
                loadEpisodes();
        }

    }

    /**
     * Replaces document with the player page, or with null when it can't be fetched. parsePlaylist
     * runs only when the result is non-null.
     */
    class PlayerPageFetchTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                document = Jsoup.connect(playerPageUrl).get();
            } catch (IOException e) {
                document = null;
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            layoutProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            layoutProgressBar.setVisibility(View.GONE);
            if (document != null)
                parsePlaylist();
        }

    }

    class MoviePageFetchTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // This is the first fetch of the chain and document starts as null, so a failure
                // here stops the whole chain.
                document = Jsoup.connect(movieUrl).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            layoutProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            layoutProgressBar.setVisibility(View.GONE);
            if (document != null) {
                loadMovieInfo();
                try {
                    // Takes the href of the first link in the element with id cat-playlist-butons;
                    // when that element is missing the exception stops the chain before the player
                    // page is fetched.
                    playerPageUrl = document.getElementById("cat-playlist-butons").getElementsByTag("a").attr("href");
                    new PlayerPageFetchTask().execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the comment web view's history and only leaves the screen when
        // that history is used up.
        if (commentFragment.wvComment.canGoBack()) {
            commentFragment.wvComment.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_movie);
        // Must come before viewpager and tabLayout are used below, since binding is what sets
        // those fields.
        ButterKnife.bind(this);

        View adContainerView = findViewById(R.id.adMobView);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AppConstants.BANNER_AD_UNIT_ID);
        ((RelativeLayout) adContainerView).addView(adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        if (getIntent() != null) {
            movieUrl = getIntent().getStringExtra(AppConstants.EXTRA_MOVIE_URL);
        }

        // The fragments are created before setupViewPager because it adds these exact instances,
        // and later code reaches into them through the same fields.
        infoFragment = new InfoMovieFragment();
        episodeFragment = new EpisodeFragment();
        commentFragment = new CommentFragment();
        setupViewPager(viewpager);
        tabLayout.setupWithViewPager(viewpager);
        setupToolbar();
        // Starts the fetch chain; everything else on the screen is filled in by the tasks that
        // follow it.
        new MoviePageFetchTask().execute();
        // Counts each time the detail screen is created, across the whole app.
        AppConstants.detailViewCount++;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The toolbar's up arrow closes this screen rather than moving to a parent screen.
            case android.R.id.home:
                finish();
                return true;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // Any exception from the resume link, for example when the description fragment's view is
        // not there yet, is dropped so super.onResume still runs.
        try {
            showResumeButton();
        } catch (Exception ex) {
        }
        super.onResume();
    }
}
