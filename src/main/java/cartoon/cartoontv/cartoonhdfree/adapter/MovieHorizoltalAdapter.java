/*
 * Feeds the horizontal movie strip inside each category row, where each item shows a title and a
 * poster. A tap on the poster opens DetailMovieActivity with the movie's link. CategoryAdapter
 * creates a new instance each time it binds a category row. Posters are fetched with Picasso and
 * scaled to 200 by 270 pixels, and an exception while starting that load is swallowed.
 */
package cartoon.cartoontv.cartoonhdfree.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cartoon.cartoontv.cartoonhdfree.R;
import cartoon.cartoontv.cartoonhdfree.activity.DetailMovieActivity;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import unnamed.AppConstants;
import unnamed.MovieItem;

public class MovieHorizoltalAdapter extends RecyclerView.Adapter {
    private final LayoutInflater inflater;
    ArrayList<MovieItem> movies;
    Context context;

    public MovieHorizoltalAdapter(Context context, ArrayList<MovieItem> movies) {
        inflater = LayoutInflater.from(context);
        this.movies = movies;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    public SubActivityViewHolder createHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_horizoltal_movie, parent, false);
        return new SubActivityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SubActivityViewHolder) holder, position);
    }

    public void bindHolder(SubActivityViewHolder holder, int position) {
        final MovieItem item = movies.get(position);
        holder.tvNameMovie.setText(item.title);
        try {
            // resize scales the bitmap to exactly 200 by 270 pixels without keeping its aspect
            // ratio, since no crop mode is set. The catch covers only exceptions raised while
            // building the request, because the load itself runs asynchronously and does not throw
            // here.
            Picasso.with(context).load(item.imageUrl)
                    .resize(200, 270)
                    .into(holder.imgMovie);
        } catch (Exception e) {
        }
        // The name and the listener are set outside the try, so a row shows its name and stays
        // tappable even if loading the image fails.
        holder.imgMovie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetail(item);
            }
        });
    }

    void openDetail(MovieItem item) {
        Intent intent = new Intent(context, DetailMovieActivity.class);
        // Uses the same extra key, AppConstants.EXTRA_MOVIE_URL, as the other adapters here that
        // open DetailMovieActivity.
        intent.putExtra(AppConstants.EXTRA_MOVIE_URL, item.link);
        Log.d("lam", "onClick: " + item.link);
        context.startActivity(intent);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    class SubActivityViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvNameMovie)
        public TextView tvNameMovie;
        @Bind(R.id.imgMovie)
        public ImageView imgMovie;


        /**
         * Binds both fields once per holder, and reused holders keep them.
         */
        public SubActivityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
