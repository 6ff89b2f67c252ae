/*
 * Shows a title's cover, name, genres and description, and offers two shortcuts into playback. The
 * host supplies data through showMovie, which loads the image with Picasso and fills the text
 * views. It also calls setEpisodes, which replaces the episodes list. The two click handlers read
 * that list and start PlayMovieActivity for its last or first entry. They take title extras from
 * the host, which must be a DetailMovieActivity.
 */
package cartoon.cartoontv.cartoonhdfree.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cartoon.cartoontv.cartoonhdfree.R;
import cartoon.cartoontv.cartoonhdfree.activity.DetailMovieActivity;
import cartoon.cartoontv.cartoonhdfree.activity.PlayMovieActivity;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import unnamed.AppConstants;
import unnamed.BaseFragment;
import unnamed.EpisodeItem;
import unnamed.MovieDetail;

public class InfoMovieFragment extends BaseFragment{
    View rootView;

    @Bind(R.id.imgComic)
    ImageView imgComic;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.tv3)
    TextView tv3;
    @Bind(R.id.tv4)
    TextView tv4;
    @Bind(R.id.tv5)
    TextView tv5;
    @Bind(R.id.tv6)
    TextView tv6;
    @Bind(R.id.tvFullDes)
    TextView tvFullDes;
    @Bind(R.id.tvResume)
    public TextView tvResume;
    /**
     * Holds the detail passed to the most recent showMovie call.
     */
    MovieDetail movie;

    /**
     * Filled only through setEpisodes; both click handlers do nothing while it is empty.
     */
    ArrayList<EpisodeItem> episodes = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_info_movie, container, false);
        ButterKnife.bind(this, rootView);



        return rootView;
    }

    /**
     * Replaces the contents rather than the list object. A null argument throws after the clear,
     * and that exception is swallowed, leaving the list empty.
     */
    public void setEpisodes(ArrayList<EpisodeItem> episodes) {
        try {
            this.episodes.clear();
            this.episodes.addAll(episodes);
        } catch (Exception ex) {

        }
    }








    /**
     * Any failure in this method, such as the views not being bound yet, is swallowed by the outer
     * catch. Steps after the failing one are simply left undone.
     */
    public void showMovie(MovieDetail comic, String url) {
        try {

            this.movie = comic;
            Picasso.with(getActivity()).load(comic.imageUrl).into(imgComic);
            Log.e("imageurl", comic.imageUrl);
            // The inner catch means a failure setting name or genres still lets the description
            // below be set.
            try {
                tv1.setText(comic.name);
                tv2.setText(comic.genres);
            } catch (Exception ex) {

            }

            // The description is parsed as HTML, so its tags render as formatting instead of
            // appearing as text.
            tvFullDes.setText(Html.fromHtml(comic.description));


        } catch (Exception ex) {

        }
    }

    @OnClick(R.id.tvTheFirstMovie)
    void theFirstMovieClick() {
        // With no episodes, the tap does nothing.
        if (episodes.size() > 0) {

            Intent intent = new Intent(getActivity(), PlayMovieActivity.class);
            // Uses the last entry, index size-1. With 10 episodes that is index 9, while
            // theLastMovieClick uses index 0.
            intent.putExtra(AppConstants.extraEpisodeUrl, episodes.get(episodes.size()-1).url);
            intent.putExtra(AppConstants.extraMovieTitle, ((DetailMovieActivity) getActivity()).movieInfo.name);
            intent.putExtra("KEY_SEND_NAME", ((DetailMovieActivity) getActivity()).movieTitle);
            startActivity(intent);

        }
    }

    @OnClick(R.id.tvtheLastMovie)
    void theLastMovieClick() {
        if (episodes.size() > 0) {

            Intent intent = new Intent(getActivity(), PlayMovieActivity.class);
            // Uses index 0, the opposite end from theFirstMovieClick.
            intent.putExtra(AppConstants.extraEpisodeUrl, episodes.get(0).url);
            intent.putExtra(AppConstants.extraMovieTitle, ((DetailMovieActivity) getActivity()).movieInfo.name);
            intent.putExtra("KEY_SEND_NAME", ((DetailMovieActivity) getActivity()).movieTitle);
            startActivity(intent);

        }
    }
}
