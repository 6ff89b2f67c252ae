/*
 * Fills each row of a list of MovieDetail entries with four text lines, a cover image and a
 * bookmark button. getView reuses the recycled row when one is given, and otherwise inflates
 * item_list_all_comic. It then points the adapter's own view fields at that row before filling
 * them, so those fields always refer to the row drawn most recently. A tap on the bookmark button
 * hands the row's position to the BookmarkCallback given at construction.
 */
package cartoon.cartoontv.cartoonhdfree.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cartoon.cartoontv.cartoonhdfree.R;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import unnamed.BookmarkCallback;
import unnamed.MovieDetail;
import unnamed.NetworkUtils;

public class AdapterAllMovie extends ArrayAdapter<MovieDetail> {
    public Activity activity;
    public ArrayList<MovieDetail> comics;

    @Bind(R.id.imgComic)
    ImageView imgComic;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.tv3)
    TextView tv3;
    @Bind(R.id.tv4)
    TextView tv4;
    @Bind(R.id.btnBookMark)
    RelativeLayout btnBookMark;
    BookmarkCallback callback;

    public AdapterAllMovie(Activity activity, int resource, ArrayList<MovieDetail> comics, BookmarkCallback callback) {
        super(activity, resource, comics);
        this.activity = activity;
        this.comics = comics;
        this.callback = callback;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            rowView = inflater.inflate(R.layout.item_list_all_comic, null);
        }

        // Must come before the setText calls, because it repoints the adapter's fields at this row
        // and replaces the row the previous call bound.
        ButterKnife.bind(this, rowView);
        MovieDetail item = comics.get(position);
        // An exception here is swallowed, and the lines after the failing one keep whatever text a
        // reused row already had.
        try {
            tv1.setText(item.name);
            tv2.setText(item.secondLine);
            tv3.setText(item.thirdLine);
            tv4.setText(item.fourthLine);
        } catch (Exception e) {
        }
        ImageLoader.getInstance().displayImage(item.imageUrl, imgComic,
                NetworkUtils.optionsWithPlaceholder(R.mipmap.ic_launcher));
        btnBookMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes only the position, so the callback has to look up the entry itself.
                callback.onBookmark(position);
            }
        });
        return rowView;
    }
}
