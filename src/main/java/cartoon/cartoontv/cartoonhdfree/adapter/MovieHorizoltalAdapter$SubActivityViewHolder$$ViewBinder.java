/*
 * Attaches the poster ImageView and the title text of a horizontal movie row to the holder's
 * imgMovie and tvNameMovie fields. Each id is found through the finder, which fails on a missing
 * id, and cast to its field's type. unbind clears both fields to null.
 */
package cartoon.cartoontv.cartoonhdfree.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cartoon.cartoontv.cartoonhdfree.R;

public class MovieHorizoltalAdapter$SubActivityViewHolder$$ViewBinder<T extends MovieHorizoltalAdapter.SubActivityViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imgMovie, "field 'imgMovie'");
        target.imgMovie = finder.castView(view, R.id.imgMovie, "field 'imgMovie'");
        view = finder.findRequiredView(source, R.id.tvNameMovie, "field 'tvNameMovie'");
        target.tvNameMovie = finder.castView(view, R.id.tvNameMovie, "field 'tvNameMovie'");
    }

    @Override public void unbind(T target) {
        target.imgMovie = null;
        target.tvNameMovie = null;
    }
}
