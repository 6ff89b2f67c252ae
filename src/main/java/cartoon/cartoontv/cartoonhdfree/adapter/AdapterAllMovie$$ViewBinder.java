/*
 * Copies the six views of an AdapterAllMovie row into the adapter's own fields: the comic image,
 * the four text lines and the bookmark layout. bind looks up each id in the source view through
 * the finder, which fails with the quoted field name when a view is missing, and then casts the
 * view to the field's type. unbind clears the fields again.
 */
package cartoon.cartoontv.cartoonhdfree.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cartoon.cartoontv.cartoonhdfree.R;

public class AdapterAllMovie$$ViewBinder<T extends AdapterAllMovie> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imgComic, "field 'imgComic'");
        target.imgComic = finder.castView(view, R.id.imgComic, "field 'imgComic'");
        view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
        target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
        view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
        target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
        view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
        target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
        view = finder.findRequiredView(source, R.id.tv4, "field 'tv4'");
        target.tv4 = finder.castView(view, R.id.tv4, "field 'tv4'");
        view = finder.findRequiredView(source, R.id.btnBookMark, "field 'btnBookMark'");
        target.btnBookMark = finder.castView(view, R.id.btnBookMark, "field 'btnBookMark'");
    }

    /**
     * Sets every field back to null, so the adapter no longer holds the views of the last row it
     * bound.
     */
    @Override public void unbind(T target) {
        target.imgComic = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.btnBookMark = null;
    }
}
