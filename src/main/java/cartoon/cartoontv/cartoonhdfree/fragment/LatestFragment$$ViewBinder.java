/*
 * Fills the two view fields of a LatestFragment with views looked up by id in a source, and clears
 * them again. bind finds each required view and casts it into the matching field.
 */
package cartoon.cartoontv.cartoonhdfree.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cartoon.cartoontv.cartoonhdfree.R;

public class LatestFragment$$ViewBinder<T extends cartoon.cartoontv.cartoonhdfree.fragment.LatestFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rvMovie, "field 'rvMovie'");
        target.rvMovie = finder.castView(view, R.id.rvMovie, "field 'rvMovie'");
        view = finder.findRequiredView(source, R.id.layoutProgressBar, "field 'layoutProgressBar'");
        target.layoutProgressBar = finder.castView(view, R.id.layoutProgressBar, "field 'layoutProgressBar'");
    }

    /**
     * Sets both fields to null so the fragment keeps no references to views that are going away.
     */
    @Override
    public void unbind(T target) {
        target.rvMovie = null;
        target.layoutProgressBar = null;
    }
}
