/*
 * Connects an EpisodeFragment to its layout. bind assigns the episode list and page layout fields,
 * and it attaches a click listener to the swap button that calls the fragment's swap method.
 * unbind clears the two fields but leaves the button's listener in place.
 */
package cartoon.cartoontv.cartoonhdfree.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import cartoon.cartoontv.cartoonhdfree.R;

public class EpisodeFragment$$ViewBinder<T extends EpisodeFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvEpisode, "field 'lvEpisode'");
    target.lvEpisode = finder.castView(view, R.id.lvEpisode, "field 'lvEpisode'");
    view = finder.findRequiredView(source, R.id.layoutPage, "field 'layoutPage'");
    target.layoutPage = finder.castView(view, R.id.layoutPage, "field 'layoutPage'");
    // The button is not stored in a field. Only its click is routed to target.swap(), and the
    // layout must still contain it or bind fails.
    view = finder.findRequiredView(source, R.id.btnSwap, "method 'swap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.swap();
      }
    });
  }

  @Override public void unbind(T target) {
    target.lvEpisode = null;
    target.layoutPage = null;
  }
}
