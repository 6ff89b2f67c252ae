/*
 * Attaches the tvMovideCheck view of a row to its holder's textView field, failing through the
 * finder if that id is absent, and unbind clears the field to null.
 */
package cartoon.cartoontv.cartoonhdfree.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cartoon.cartoontv.cartoonhdfree.R;

public class AdapterCheckMovide$ViewHolder$$ViewBinder<T extends AdapterCheckMovide.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvMovideCheck, "field 'textView'");
        target.textView = finder.castView(view, R.id.tvMovideCheck, "field 'textView'");
    }

    @Override public void unbind(T target) {
        target.textView = null;
    }
}
