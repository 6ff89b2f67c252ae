/*
 * Builds the home screen as a vertical list of categories, each holding its own movies, from a
 * scraped page. onCreateView creates the categories list and adapter and starts CategoryLoadTask
 * at once. The task fetches homeUrl off the main thread into document. Back on the main thread, it
 * hides the progress layout, and when a page arrived, loadCategories turns each matching div into
 * a CategoryItem with its MovieItems and notifies the adapter.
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
import cartoon.cartoontv.cartoonhdfree.adapter.CategoryAdapter;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import unnamed.AppConstants;
import unnamed.BaseFragment;
import unnamed.CategoryItem;
import org.jsoup.Jsoup;
import unnamed.MovieItem;

public class HomeFragment extends BaseFragment  {




    @Bind(R.id.layoutProgressBar)
    RelativeLayout layoutProgressBar;
    @Bind(R.id.recycler_view_category)
    RecyclerView recycler_view_category;
    private RecyclerView.LayoutManager layoutManager;
    private CategoryAdapter adapter;

    /**
     * Created fresh in every onCreateView before it is handed to the adapter. A recreated view
     * starts empty and fetches again.
     */
    ArrayList<CategoryItem> categories;
    Document document;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);

        categories = new ArrayList<>();
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycler_view_category.setHasFixedSize(true);
        recycler_view_category.setLayoutManager(layoutManager);
        adapter = new CategoryAdapter( getActivity(), categories);
        recycler_view_category.setAdapter(adapter);

        new CategoryLoadTask().execute();

        return view;
    }

    void loadCategories() {
        // titles already added, to skip duplicate categories
        ArrayList<String> addedTitles=new ArrayList<String>();
        try {

            // select("div") returns every nested div. An outer div and an inner div can therefore
            // carry the same title-recommend heading; the title check below keeps only the first.
            for (Element categoryItem : document.getElementsByClass("main").select("div")) {
                CategoryItem category = new CategoryItem();
                // Joins the text of all title-recommend elements in this div and removes every
                // "More". For example, "Action More" becomes "Action " with its trailing space
                // kept, since nothing trims it.
                category.title = categoryItem.getElementsByClass("title-recommend").text().replace("More", "");
                // attr on an Elements list reads the first matched element that has the attribute,
                // and gives an empty string if none has it.
                category.url = categoryItem.getElementsByClass("title-recommend").select("a").attr("href");
                category.movies = new ArrayList<>();

                try {
                    // Divs without a heading get an empty title and are skipped. A title seen
                    // before is also skipped, so only the first div with that title becomes a
                    // category.
                    if (!category.title.isEmpty() && !addedTitles.contains(category.title)) {
                        addedTitles.add(category.title);
                        // Collects every li below this div, including those inside nested divs.
                        for (Element movieItem : categoryItem.select("li")) {
                            MovieItem movie = new MovieItem();
                            // A missing img, a or p yields an empty string here rather than an
                            // exception.
                            movie.imageUrl = movieItem.select("img").attr("src");
                            movie.link = movieItem.select("a").attr("href");
                            movie.title = movieItem.select("p").text();
                            category.movies.add(movie);

                        }

                        // Added only after all its movies are collected. An exception inside this
                        // block drops this category silently and moves on to the next div.
                        categories.add(category);
                    }
                } catch (Exception ex) {

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Notified even when parsing failed partway, so categories added before the failure still
        // show.
        adapter.notifyDataSetChanged();
    }

    class CategoryLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            layoutProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {


                // Uses homeUrl as it is, not BASE_URL plus a path like the other fragments.
                document = Jsoup.connect(AppConstants.homeUrl).get();

            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            layoutProgressBar.setVisibility(View.GONE);
            // Parses only when a page arrived; the progress layout is already hidden either way.
            if (document != null) {
                loadCategories();
            }
        }
    }
}
