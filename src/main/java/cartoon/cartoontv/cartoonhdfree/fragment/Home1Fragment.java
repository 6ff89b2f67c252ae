/*
 * Fills a three-column grid with series found by searching for one random character. onCreateView
 * builds the grid over the movies list and immediately starts SearchLoadTask. That task posts the
 * search form off the main thread into document. Back on the main thread, it hides the progress
 * layout, and if a page arrived, loadResults parses it into movies and refreshes the adapter. Each
 * new view may therefore show a different selection.
 */
package cartoon.cartoontv.cartoonhdfree.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cartoon.cartoontv.cartoonhdfree.R;
import cartoon.cartoontv.cartoonhdfree.adapter.MovieHorizoltalAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import unnamed.AppConstants;
import unnamed.BaseFragment;
import org.jsoup.Jsoup;
import unnamed.MovieItem;

public class Home1Fragment extends BaseFragment {
    @Bind(R.id.rvMovie)
    RecyclerView rvMovie;
    @Bind(R.id.layoutProgressBar)
    RelativeLayout layoutProgressBar;

    private GridLayoutManager gridLayoutManager;
    MovieHorizoltalAdapter adapter;
    /**
     * Written on the background thread and read in onPostExecute; it stays null if the first
     * request fails.
     */
    Document document;
    /**
     * Cleared at the start of each loadResults, so each fetch replaces the grid instead of adding
     * to it.
     */
    ArrayList<MovieItem> movies = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_latest, container, false);
        ButterKnife.bind(this, view);

        // 3 is the span count, so each row holds three items.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        rvMovie.setHasFixedSize(true);
        rvMovie.setLayoutManager(gridLayoutManager);

        adapter = new MovieHorizoltalAdapter(getActivity(), movies);
        rvMovie.setAdapter(adapter);

        new SearchLoadTask().execute();
        return view;
    }



    /**
     * Takes elements with class cerceve inside the element with id blog. From each, it reads the
     * first img src and the first link's href and text. There is only one catch, around the whole
     * loop. An entry lacking an img or a link throws there and ends the loop, keeping the entries
     * added before it. If blog is missing, the list stays empty after the clear.
     */
    void loadResults() {
        movies.clear();
        try {
            for (Element movieItem : document.getElementById("blog").getElementsByClass("cerceve")) {
                MovieItem movie = new MovieItem();
                movie.imageUrl = movieItem.getElementsByTag("img").first().attr("src");
                movie.link = movieItem.getElementsByTag("a").first().attr("href");
                movie.title = movieItem.getElementsByTag("a").first().text();

                movies.add(movie);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Notified even after a failure, so a cleared list also shows as empty.
        adapter.notifyDataSetChanged();
    }

    class SearchLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            layoutProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // search by a single random letter or digit
                Random random = new Random();
                // 36 characters: 26 letters, then 10 digits. nextInt(36) returns 0 to 35, so for
                // example 0 picks 'a' and 26 picks '0'.
                final char[] searchChars = ("abcdefghijklmnopqrstuvwxyz0123456789").toCharArray();
                final StringBuilder sb = new StringBuilder(20);
                // Only one character is appended, so the query is always exactly one character
                // long.
                sb.append(searchChars[random.nextInt(searchChars.length)]);
                String letter = sb.toString();

                // Sent as an HTTP POST, with catara set to the chosen character and konuara fixed
                // to "series".
                document = Jsoup.connect(AppConstants.BASE_URL + AppConstants.SEARCH_PATH)
                        .data("catara", letter)
                        .data("konuara", "series")
                        .post();

            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Hidden whether or not the request succeeded; parsing happens only when a page
            // arrived.
            layoutProgressBar.setVisibility(View.GONE);
            if (document != null) {
                loadResults();
            }
        }
    }
}
