/*
 * Lists MovieItem titles in a RecyclerView and opens the detail screen for the one tapped. Holders
 * are made from item_dubbed and filled in bindHolder, which sets the title and puts a click
 * listener on the row's btnMovie layout. openDetail starts DetailMovieActivity with the item's
 * link. It then asks the hosting MainActivity to show an interstitial, a step that is skipped when
 * the context is some other type.
 */
package cartoon.cartoontv.cartoonhdfree.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cartoon.cartoontv.cartoonhdfree.R;
import cartoon.cartoontv.cartoonhdfree.activity.DetailMovieActivity;
import cartoon.cartoontv.cartoonhdfree.activity.MainActivity;

import java.util.ArrayList;

import unnamed.AppConstants;
import unnamed.MovieItem;

public class AllMovieAdapter extends RecyclerView.Adapter {
    private final LayoutInflater inflater;
    ArrayList<MovieItem> movies;
    Context context;

    public AllMovieAdapter(Context context, ArrayList<MovieItem> movies) {
        inflater = LayoutInflater.from(context);
        this.movies = movies;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    public SubActivityViewHolder createHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_dubbed, parent, false);
        return new SubActivityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SubActivityViewHolder) holder, position);
    }

    public void bindHolder(SubActivityViewHolder holder, int position) {
        // Final, so the listener keeps this item rather than looking it up by position when
        // tapped.
        final MovieItem item = movies.get(position);
        // A failure while setting the title is swallowed, and the listener below is still
        // attached.
        try {
            holder.tvNameMovie.setText(item.title);
        } catch (Exception e) {
        }
        holder.btnMovie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetail(item);
            }
        });
    }

    void openDetail(MovieItem item) {
        Intent intent = new Intent(context, DetailMovieActivity.class);
        // The link travels under AppConstants.EXTRA_MOVIE_URL, the key the detail screen reads.
        intent.putExtra(AppConstants.EXTRA_MOVIE_URL, item.link);
        context.startActivity(intent);
        // The cast throws when the context is not a MainActivity, and the catch then skips the
        // interstitial. The detail screen has been started in either case.
        try {
            ((MainActivity) context).showInterstitial();
        } catch (Exception e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    class SubActivityViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvNameMovie)
        public TextView tvNameMovie;
        @Bind(R.id.btnMovie)
        public RelativeLayout btnMovie;

        public SubActivityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
