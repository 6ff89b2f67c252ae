/*
 * Connects a DubbedFragment to its inflated layout. bind looks up the list and progress views by
 * id and stores them in the fragment's fields, and unbind clears those same two fields.
 */
package cartoon.cartoontv.cartoonhdfree.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cartoon.cartoontv.cartoonhdfree.R;

public class DubbedFragment$$ViewBinder<T extends DubbedFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, so the layout must contain both
    // views.
    view = finder.findRequiredView(source, R.id.rvMovie, "field 'rvMovie'");
    target.rvMovie = finder.castView(view, R.id.rvMovie, "field 'rvMovie'");
    view = finder.findRequiredView(source, R.id.layoutProgressBar, "field 'layoutProgressBar'");
    target.layoutProgressBar = finder.castView(view, R.id.layoutProgressBar, "field 'layoutProgressBar'");
  }

  @Override public void unbind(T target) {
    target.rvMovie = null;
    target.layoutProgressBar = null;
  }
}
