/*
 * Shows a list of the latest entries taken from a web page. The first time the page becomes
 * visible, setUserVisibleHint starts FetchLatestTask. That task downloads and parses the page off
 * the main thread into the shared document field. Back on the main thread it hides the progress
 * layout and calls loadMovies. loadMovies appends one MovieItem per list entry to movies, which is
 * the same list the adapter got in onCreateView, and then notifies the adapter. The task's
 * callbacks use layoutProgressBar and movieAdapter, which are only assigned in onCreateView.
 */
package cartoon.cartoontv.cartoonhdfree.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cartoon.cartoontv.cartoonhdfree.R;
import cartoon.cartoontv.cartoonhdfree.adapter.LastMovieAdapter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import unnamed.AppConstants;
import unnamed.BaseFragment;
import org.jsoup.Jsoup;
import unnamed.MovieItem;

public class LatestFragment extends BaseFragment {

    @Bind(R.id.rvMovie)
    RecyclerView rvMovie;

    /**
     * The adapter is given this list object, so items appended here show up after a notify;
     * nothing ever clears it.
     */
    ArrayList<MovieItem> movies = new ArrayList<>();
    /**
     * Set to false on the first visible call, so the fetch runs at most once per fragment
     * instance.
     */
    boolean firstLoad = true;

    LastMovieAdapter movieAdapter;
    /**
     * Written by the task on its background thread and read on the main thread in onPostExecute;
     * it stays null if the first download fails.
     */
    Document document;
    private LinearLayoutManager layoutManager;
    @Bind(R.id.layoutProgressBar)
    RelativeLayout layoutProgressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_latest, container, false);
        ButterKnife.bind(this, view);

        layoutManager =
                new LinearLayoutManager(getContext());
        rvMovie.setHasFixedSize(true);
        rvMovie.setLayoutManager(layoutManager);

        movieAdapter = new LastMovieAdapter(getActivity(), movies);
        rvMovie.setAdapter(movieAdapter);

        return view;
    }

    void loadMovies() {
        // Uses only the first element with class "latest-list" and walks every li inside it; each
        // li is read for its first a and its first abbr.
        for (Element entry : document.getElementsByClass("latest-list").first().getElementsByTag("li")) {
            MovieItem item = new MovieItem();
            item.link = entry.getElementsByTag("a").first().attr("href");
            item.title = entry.getElementsByTag("a").first().text();
            // The abbr title attribute holds the timestamp, in the format parsed below.
            item.time = entry.getElementsByTag("abbr").first().attr("title");
            Log.e("staus", item.time);
            // Turn the timestamp into a relative "minutes ago" text
            try {
                // Minute resolution means a timestamp 5 minutes before now yields relative text
                // for 5 minutes, not seconds.
                item.time = DateUtils.getRelativeTimeSpanString(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                        .parse(item.time).getTime(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();


            } catch (ParseException e) {
                // On a parse failure, item.time keeps the raw attribute text and the item is still
                // added.
                e.printStackTrace();
            }


            movies.add(item);

        }

        // Signals a full data change, because any number of items may have been appended in one
        // pass.
        movieAdapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            // Load the list only the first time the page becomes visible
            if (firstLoad) {
                new FetchLatestTask().execute();
            }

            // Cleared on every visible call, so later visits never refetch.
            firstLoad = false;
        }
    }

    class FetchLatestTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            layoutProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // On an IOException document keeps its earlier value, which is null on the first
                // run.
                document = Jsoup.connect(AppConstants.LATEST_URL).get();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            layoutProgressBar.setVisibility(View.GONE);

            // A failed first download leaves the list empty, and the progress layout is hidden
            // anyway.
            if (document != null) {

                loadMovies();
            }
        }
    }


}
