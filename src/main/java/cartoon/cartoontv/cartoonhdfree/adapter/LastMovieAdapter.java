/*
 * Lists MovieItem entries with a title and an optional time label, and opens DetailMovieActivity
 * for the one tapped. Rows come from item_last_movie. bindHolder sets the title, shows or hides
 * tvTStatusMovie depending on whether item.time has text, and puts a click listener on the row's
 * imgMovie layout. openDetail passes the item's link to the detail screen and logs it under the
 * tag lam.
 */
package cartoon.cartoontv.cartoonhdfree.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cartoon.cartoontv.cartoonhdfree.R;
import cartoon.cartoontv.cartoonhdfree.activity.DetailMovieActivity;

import java.util.ArrayList;

import unnamed.AppConstants;
import unnamed.MovieItem;

public class LastMovieAdapter extends RecyclerView.Adapter {
    private final LayoutInflater inflater;
    ArrayList<MovieItem> movies;
    Context context;

    public LastMovieAdapter(Context context, ArrayList<MovieItem> movies) {
        inflater = LayoutInflater.from(context);
        this.movies = movies;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    public SubActivityViewHolder createHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_last_movie, parent, false);
        return new SubActivityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SubActivityViewHolder) holder, position);
    }

    public void bindHolder(SubActivityViewHolder holder, int position) {
        // Final, so the click listener opens this row's item.
        final MovieItem item = movies.get(position);
        try {
            // If setting the title throws, control jumps to the catch and the time label is
            // hidden.
            holder.tvNameMovie.setText(item.title);
            // An empty time hides the label. A null time throws on isEmpty, and the catch
            // below hides the label the same way.
            if (item.time.isEmpty()) {
                holder.tvTStatusMovie.setVisibility(View.GONE);
            } else
                holder.tvTStatusMovie.setVisibility(View.VISIBLE);
            // Runs for both branches. For an empty time it only sets blank text on a hidden
            // view.
            holder.tvTStatusMovie.setText(item.time);
        } catch (Exception e) {
            // Needed because holders are reused: without it, a label left visible by an earlier
            // item would go on showing that item's time.
            holder.tvTStatusMovie.setVisibility(View.GONE);
        }
        // The whole row layout takes the tap, not just an image.
        holder.imgMovie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetail(item);
            }
        });
    }

    void openDetail(MovieItem item) {
        Intent intent = new Intent(context, DetailMovieActivity.class);
        // The extra key must match the one DetailMovieActivity reads, AppConstants.EXTRA_MOVIE_URL.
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
        @Bind(R.id.tvTStatusMovie)
        public TextView tvTStatusMovie;
        @Bind(R.id.imgMovie)
        LinearLayout imgMovie;

        /**
         * Binds the three fields once per holder, and later binds reuse them.
         */
        public SubActivityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
