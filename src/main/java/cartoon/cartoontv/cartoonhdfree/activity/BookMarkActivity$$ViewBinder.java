/*
 * Binds and clears the lvAllComic view for BookMarkActivity. bind looks up R.id.lvAllComic in
 * source, fails if it is absent, and casts it to ListView; unbind sets the field back to null.
 */
package cartoon.cartoontv.cartoonhdfree.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cartoon.cartoontv.cartoonhdfree.R;

public class BookMarkActivity$$ViewBinder<T extends BookMarkActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lvAllComic, "field 'lvAllComic'");
        target.lvAllComic = (ListView) finder.castView(view, R.id.lvAllComic, "field 'lvAllComic'");
    }

    @Override public void unbind(T target) {
        target.lvAllComic = null;
    }
}
