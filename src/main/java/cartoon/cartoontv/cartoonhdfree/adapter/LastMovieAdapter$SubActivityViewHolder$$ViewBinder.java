/*
 * Attaches three views of a LastMovieAdapter row to its holder: the LinearLayout imgMovie that
 * takes taps, the tvNameMovie title and the tvTStatusMovie label. Each id is looked up through the
 * finder, which fails on a missing view, and then cast to the field's type. unbind sets all three
 * fields back to null.
 */
package cartoon.cartoontv.cartoonhdfree.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cartoon.cartoontv.cartoonhdfree.R;

public class LastMovieAdapter$SubActivityViewHolder$$ViewBinder<T extends LastMovieAdapter.SubActivityViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imgMovie, "field 'imgMovie'");
        target.imgMovie = finder.castView(view, R.id.imgMovie, "field 'imgMovie'");
        view = finder.findRequiredView(source, R.id.tvNameMovie, "field 'tvNameMovie'");
        target.tvNameMovie = finder.castView(view, R.id.tvNameMovie, "field 'tvNameMovie'");
        view = finder.findRequiredView(source, R.id.tvTStatusMovie, "field 'tvTStatusMovie'");
        target.tvTStatusMovie = finder.castView(view, R.id.tvTStatusMovie, "field 'tvTStatusMovie'");
    }

    @Override public void unbind(T target) {
        target.imgMovie = null;
        target.tvNameMovie = null;
        target.tvTStatusMovie = null;
    }
}
