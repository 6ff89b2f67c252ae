/*
 * Shows a list of entries scraped from the page at BASE_URL plus SUBBED_PATH, using the
 * fragment_ranking layout. The first time the page becomes visible, FetchSubbedTask downloads the
 * page in the background into document. Its main-thread callback then hides the progress layout
 * and calls loadMovies. loadMovies appends to the list the adapter holds and notifies it. Parsing
 * errors are caught at two levels, so a bad entry or a missing container does not stop the notify.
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

public class SubbedFragment extends BaseFragment {

    @Bind(R.id.rvMovie)
    RecyclerView rvMovie;

    /**
     * Shared with the adapter by reference; entries are only appended, never removed.
     */
    ArrayList<MovieItem> movies = new ArrayList<>();
    boolean firstLoad = true;

    AllMovieAdapter movieAdapter;
    /**
     * Set from the background thread and read in onPostExecute; null if the first fetch threw.
     */
    Document document;
    private LinearLayoutManager layoutManager;
    @Bind(R.id.layoutProgressBar)
    RelativeLayout layoutProgressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ranking, container, false);
        ButterKnife.bind(this, view);

        layoutManager =
                new LinearLayoutManager(getContext());
        rvMovie.setHasFixedSize(true);
        rvMovie.setLayoutManager(layoutManager);

        movieAdapter = new AllMovieAdapter(getActivity(), movies);
        rvMovie.setAdapter(movieAdapter);

        return view;
    }

    void loadMovies() {
        try {
            // getElementById yields null when no element has id "ddmcc_container"; the resulting
            // exception lands in the outer catch and the list stays as it was.
            for (Element el : document.getElementById("ddmcc_container").getElementsByTag("li")) {
                // An li without an a fails on its first a lookup before movies.add, so only that
                // entry is skipped and the loop goes on.
                try {

                    MovieItem item = new MovieItem();
                    item.link = el.getElementsByTag("a").first().attr("href");
                    item.title = el.getElementsByTag("a").first().text();
                    movies.add(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Reached even when the outer catch fired, so the adapter is notified in every case.
        movieAdapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            // Load the list only the first time the page becomes visible
            if (firstLoad) {
                new FetchSubbedTask().execute();
            }

            // Cleared on any visible call, so the page is fetched at most once.
            firstLoad = false;
        }
    }

    class FetchSubbedTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            layoutProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Builds the URL by plain concatenation of the two constants.
                document = Jsoup.connect(AppConstants.BASE_URL + AppConstants.SUBBED_PATH).get();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            layoutProgressBar.setVisibility(View.GONE);

            // Skips parsing when no page was ever downloaded.
            if (document != null) {

                loadMovies();
            }
        }
    }


}
