/*
 * Connects a HomeFragment to its layout. bind looks up the progress layout and the category list
 * by id and stores them in the fragment's fields, and unbind nulls both fields.
 */
package cartoon.cartoontv.cartoonhdfree.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cartoon.cartoontv.cartoonhdfree.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layoutProgressBar, "field 'layoutProgressBar'");
    target.layoutProgressBar = finder.castView(view, R.id.layoutProgressBar, "field 'layoutProgressBar'");
    // findRequiredView fails when the id is missing from source, so the layout must contain this
    // list and the progress layout.
    view = finder.findRequiredView(source, R.id.recycler_view_category, "field 'recycler_view_category'");
    target.recycler_view_category = finder.castView(view, R.id.recycler_view_category, "field 'recycler_view_category'");
  }

  @Override public void unbind(T target) {
    target.layoutProgressBar = null;
    target.recycler_view_category = null;
  }
}
