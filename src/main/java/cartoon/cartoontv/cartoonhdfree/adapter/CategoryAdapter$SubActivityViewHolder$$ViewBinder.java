/*
 * Attaches a category row's nested RecyclerView and its title text to the holder's
 * recycler_view_movie and tvNameCatalog fields. Each id is looked up in the source view through
 * the finder, which fails on a missing view. unbind clears both fields to null.
 */
package cartoon.cartoontv.cartoonhdfree.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cartoon.cartoontv.cartoonhdfree.R;

public class CategoryAdapter$SubActivityViewHolder$$ViewBinder<T extends CategoryAdapter.SubActivityViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view_movie, "field 'recycler_view_movie'");
        target.recycler_view_movie = finder.castView(view, R.id.recycler_view_movie, "field 'recycler_view_movie'");
        view = finder.findRequiredView(source, R.id.tvNameCatalog, "field 'tvNameCatalog'");
        target.tvNameCatalog = finder.castView(view, R.id.tvNameCatalog, "field 'tvNameCatalog'");
    }

    @Override public void unbind(T target) {
        target.recycler_view_movie = null;
        target.tvNameCatalog = null;
    }
}
