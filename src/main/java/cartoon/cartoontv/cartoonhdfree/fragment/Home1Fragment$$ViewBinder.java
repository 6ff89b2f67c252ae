/*
 * Connects a Home1Fragment to its layout. bind looks up the grid and progress views by id and
 * stores them in the fragment's fields, and unbind clears both fields again.
 */
package cartoon.cartoontv.cartoonhdfree.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cartoon.cartoontv.cartoonhdfree.R;

public class Home1Fragment$$ViewBinder<T extends Home1Fragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is missing from source, so both views are required.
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
