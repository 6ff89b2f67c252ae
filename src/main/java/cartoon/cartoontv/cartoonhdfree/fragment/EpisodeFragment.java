/*
 * Shows a list of episodes and starts playback of a tapped one. The host pushes data in through
 * setEpisodes, which replaces the contents of the list the adapter was built over. swap reverses
 * that same list in place. Item clicks read the list by position, so after a reversal a tap opens
 * the episode shown at that row.
 */
package cartoon.cartoontv.cartoonhdfree.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cartoon.cartoontv.cartoonhdfree.R;
import cartoon.cartoontv.cartoonhdfree.activity.DetailMovieActivity;
import cartoon.cartoontv.cartoonhdfree.activity.PlayMovieActivity;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.AppConstants;
import unnamed.BaseFragment;
import unnamed.EpisodeAdapter;
import unnamed.EpisodeItem;
import unnamed.NetworkUtils;

public class EpisodeFragment extends BaseFragment {
    @Bind(R.id.lvEpisode)
    public ListView lvEpisode;
    @Bind(R.id.layoutPage)
    public LinearLayout layoutPage;
    View rootView;
    EpisodeAdapter adapter;
    /**
     * Kept as the same object for the fragment's life. setEpisodes clears and refills it instead
     * of reassigning it.
     */
    ArrayList<EpisodeItem> episodes = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_episode, container, false);
        ButterKnife.bind(this, rootView);

        adapter = new EpisodeAdapter(getActivity(), 0, episodes);
        lvEpisode.setAdapter(adapter);
        lvEpisode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a network connection, a tap does nothing.
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    Intent intent = new Intent(getActivity(), PlayMovieActivity.class);
                    intent.putExtra(AppConstants.extraEpisodeUrl, episodes.get(position).url);
                    // The host activity must be a DetailMovieActivity for this cast and the next
                    // one.
                    intent.putExtra(AppConstants.extraMovieTitle, ((DetailMovieActivity) getActivity()).movieInfo.name);
                    intent.putExtra("KEY_SEND_NAME", ((DetailMovieActivity) getActivity()).movieTitle);
                    startActivity(intent);
                }
            }
        });

        return rootView;
    }

    /**
     * If called before onCreateView, adapter is still null and the exception is swallowed after
     * the list is already filled, so the data appears once the view is created. A null argument
     * throws after clear and leaves the list empty.
     */
    public void setEpisodes(ArrayList<EpisodeItem> episodes) {
        try {
            this.episodes.clear();
            this.episodes.addAll(episodes);
            adapter.notifyDataSetChanged();
            // Scrolls back to the top row after new data arrives.
            lvEpisode.setSelection(0);
        } catch (Exception ex) {

        }
    }

    @OnClick(R.id.btnSwap)
    void swap() {
        // Reverses in place, e.g. [ep1, ep2, ep3] becomes [ep3, ep2, ep1]; pressing again restores
        // the original order.
        Collections.reverse(episodes);
        adapter.notifyDataSetChanged();
    }
}
