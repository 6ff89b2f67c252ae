/*
 * Builds a vertical list of categories in which each row holds a title and a horizontal strip of
 * that category's movies. On every bind, bindHolder sets the title and gives the row's nested
 * RecyclerView a fresh horizontal LinearLayoutManager. It also gives that list a new
 * MovieHorizoltalAdapter over item.movies. The layoutManager and movieAdapter fields are shared by
 * all rows and hold only what the latest bind created.
 */
package cartoon.cartoontv.cartoonhdfree.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cartoon.cartoontv.cartoonhdfree.R;

import java.util.ArrayList;

import unnamed.CategoryItem;

public class CategoryAdapter extends RecyclerView.Adapter {
    ArrayList<CategoryItem> categories;
    private final LayoutInflater inflater;
    Activity activity;
    /**
     * Overwritten on each bind, so it only ever refers to the row bound last.
     */
    private RecyclerView.LayoutManager layoutManager;
    private MovieHorizoltalAdapter movieAdapter;

    public CategoryAdapter(Activity activity, ArrayList<CategoryItem> categories) {
        inflater = LayoutInflater.from(activity);
        this.categories = categories;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public SubActivityViewHolder createHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_list_catalog, parent, false);
        return new SubActivityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SubActivityViewHolder) holder, position);
    }

    public void bindHolder(SubActivityViewHolder holder, int position) {
        CategoryItem item = categories.get(position);
        holder.tvNameCatalog.setText(item.title);
        // A fresh manager on each bind is required, because a LayoutManager can serve only one
        // RecyclerView and each row's list needs its own.
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        holder.recycler_view_movie.setHasFixedSize(true);
        holder.recycler_view_movie.setLayoutManager(layoutManager);
        // A reused row gets a new adapter over its new category's movies, which replaces the
        // adapter from its previous item.
        movieAdapter = new MovieHorizoltalAdapter(activity, item.movies);
        holder.recycler_view_movie.setAdapter(movieAdapter);


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    class SubActivityViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvNameCatalog)
        TextView tvNameCatalog;
        @Bind(R.id.recycler_view_movie)
        RecyclerView recycler_view_movie;

        public SubActivityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
