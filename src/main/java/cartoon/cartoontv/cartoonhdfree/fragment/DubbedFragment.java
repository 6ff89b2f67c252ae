/*
 * Shows a vertical list of titles scraped from a web page. onCreateView builds the list over the
 * movies collection. The first time the page becomes visible, setUserVisibleHint starts
 * DubbedLoadTask. That task downloads the page off the main thread into document. Back on the main
 * thread, it hides the progress layout, and loadMovies parses each list entry into movies and
 * refreshes the adapter.
 */
package cartoon.cartoontv.cartoonhdfree.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cartoon.cartoontv.cartoonhdfree.R;
import cartoon.cartoontv.cartoonhdfree.adapter.AllMovieAdapter;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import unnamed.AppConstants;
import unnamed.BaseFragment;
import org.jsoup.Jsoup;
import unnamed.MovieItem;

public class DubbedFragment extends BaseFragment {

    @Bind(R.id.rvMovie)
    RecyclerView rvMovie;
    @Bind(R.id.layoutProgressBar)
    RelativeLayout layoutProgressBar;

    private LinearLayoutManager layoutManager;
    AllMovieAdapter adapter;
    Document document;
    /**
     * Passed to the adapter in onCreateView; loadMovies only appends to it and then notifies the
     * adapter, so entries accumulate rather than replace.
     */
    ArrayList<MovieItem> movies = new ArrayList<>();
    /**
     * Set to false on the first visible call, so later visibility changes never start another
     * fetch.
     */
    boolean firstLoad = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ranking, container, false);
        ButterKnife.bind(this, view);

        layoutManager = new LinearLayoutManager(getContext());
        rvMovie.setHasFixedSize(true);
        rvMovie.setLayoutManager(layoutManager);

        adapter = new AllMovieAdapter(getActivity(), movies);
        rvMovie.setAdapter(adapter);

        return view;
    }

    /**
     * Reads every li under the element with id ddmcc_container and takes the href and text of its
     * first link. An entry with no link makes first() return null; the inner catch skips that
     * entry alone. If the container is missing, getElementById returns null and the outer catch
     * ends the whole loop. The adapter is notified either way.
     */
    void loadMovies() {
        try {
            for (Element movieItem : document.getElementById("ddmcc_container").getElementsByTag("li")) {
                try {
                    MovieItem movie = new MovieItem();
                    movie.link = movieItem.getElementsByTag("a").first().attr("href");
                    movie.title = movieItem.getElementsByTag("a").first().text();
                    movies.add(movie);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Runs even after a parse failure, so whatever entries were added still show.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a visible hint counts; hiding the page neither loads nor clears the flag.
        if (isVisibleToUser) {

            // load only the first time the page becomes visible
            if (firstLoad)
                new DubbedLoadTask().execute();

            firstLoad = false;
        }
    }

    class DubbedLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the progress layout shows for the
            // whole request.
            layoutProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Runs on a background thread. On an IOException, document keeps its old value,
                // which is null on the first load, and onPostExecute checks for that.
                document = Jsoup.connect(AppConstants.BASE_URL + AppConstants.dubbedPath)
                        .get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Hidden whether or not the request succeeded.
            layoutProgressBar.setVisibility(View.GONE);
            if (document != null) {
                loadMovies();
            }
        }
    }
}
