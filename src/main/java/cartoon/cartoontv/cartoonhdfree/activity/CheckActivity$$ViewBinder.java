/*
 * Binds and clears CheckActivity's recyclerView. bind requires R.id.recycler_view_movie_check to
 * exist in source and casts it to RecyclerView; unbind sets the field to null so the activity no
 * longer holds the view.
 */
package cartoon.cartoontv.cartoonhdfree.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cartoon.cartoontv.cartoonhdfree.R;

public class CheckActivity$$ViewBinder<T extends CheckActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view_movie_check, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view_movie_check, "field 'recyclerView'");
    }

    @Override public void unbind(T target) {
        target.recyclerView = null;
    }
}
