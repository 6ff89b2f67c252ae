/*
 * Binds episode titles into the platform's single-line text rows. Only the title field is shown
 * for each item.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The episode list: one line with each episode's title. Like the other list adapters, it takes a
 * resource argument and uses its own row.
 */
public class EpisodeAdapter extends ArrayAdapter<EpisodeItem> {

    public EpisodeAdapter(Activity activity, int resource, ArrayList<EpisodeItem> episodes) {
        super(activity, android.R.layout.simple_list_item_1, episodes);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base adapter reuses convertView and fills it with the item's toString; the title
        // then replaces that text.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).title);
        return row;
    }
}
