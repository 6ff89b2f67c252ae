/*
 * Attaches the two views of an AllMovieAdapter row to the holder's fields: the tappable btnMovie
 * layout and the tvNameMovie text. The finder fails if either id is missing. unbind sets both
 * fields back to null.
 */
package cartoon.cartoontv.cartoonhdfree.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cartoon.cartoontv.cartoonhdfree.R;

public class AllMovieAdapter$SubActivityViewHolder$$ViewBinder<T extends AllMovieAdapter.SubActivityViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btnMovie, "field 'btnMovie'");
        target.btnMovie = finder.castView(view, R.id.btnMovie, "field 'btnMovie'");
        view = finder.findRequiredView(source, R.id.tvNameMovie, "field 'tvNameMovie'");
        target.tvNameMovie = finder.castView(view, R.id.tvNameMovie, "field 'tvNameMovie'");
    }

    @Override public void unbind(T target) {
        target.btnMovie = null;
        target.tvNameMovie = null;
    }
}
