/*
 * Connects an InfoMovieFragment to its layout. bind looks up the cover image and eight text views
 * by id and assigns them to fields. It also routes clicks on two more views to theFirstMovieClick
 * and theLastMovieClick. unbind nulls the nine assigned fields but leaves the click listeners set
 * on the views.
 */
package cartoon.cartoontv.cartoonhdfree.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import cartoon.cartoontv.cartoonhdfree.R;

public class InfoMovieFragment$$ViewBinder<T extends InfoMovieFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Every lookup uses findRequiredView, so the layout must contain each id here, or bind fails
    // for the whole screen.
    view = finder.findRequiredView(source, R.id.imgComic, "field 'imgComic'");
    target.imgComic = finder.castView(view, R.id.imgComic, "field 'imgComic'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.tv4, "field 'tv4'");
    target.tv4 = finder.castView(view, R.id.tv4, "field 'tv4'");
    view = finder.findRequiredView(source, R.id.tv5, "field 'tv5'");
    target.tv5 = finder.castView(view, R.id.tv5, "field 'tv5'");
    view = finder.findRequiredView(source, R.id.tv6, "field 'tv6'");
    target.tv6 = finder.castView(view, R.id.tv6, "field 'tv6'");
    view = finder.findRequiredView(source, R.id.tvFullDes, "field 'tvFullDes'");
    target.tvFullDes = finder.castView(view, R.id.tvFullDes, "field 'tvFullDes'");
    view = finder.findRequiredView(source, R.id.tvResume, "field 'tvResume'");
    target.tvResume = finder.castView(view, R.id.tvResume, "field 'tvResume'");
    // The two click targets are found but not stored in fields; only their listeners tie them to
    // the fragment.
    view = finder.findRequiredView(source, R.id.tvTheFirstMovie, "method 'theFirstMovieClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.theFirstMovieClick();
      }
    });
    // tvtheLastMovie goes to theLastMovieClick. The two handlers open opposite ends of the
    // fragment's episode list.
    view = finder.findRequiredView(source, R.id.tvtheLastMovie, "method 'theLastMovieClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.theLastMovieClick();
      }
    });
  }

  /**
   * Only fields are cleared here; the listeners set in bind still reference target.
   */
  @Override public void unbind(T target) {
    target.imgComic = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tvFullDes = null;
    target.tvResume = null;
  }
}
