/*
 * Shows a RecyclerView list of CheckMovie entries as tappable names. onCreateViewHolder and
 * onBindViewHolder forward to createHolder and bindHolder, which inflate item_movie_check and set
 * each name. A tap on a name shows it in a long toast and starts CheckPlayActivity with the
 * entry's URL under the CHECKURL extra.
 */
package cartoon.cartoontv.cartoonhdfree.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cartoon.cartoontv.cartoonhdfree.R;
import cartoon.cartoontv.cartoonhdfree.activity.CheckPlayActivity;

import java.util.List;

import unnamed.CheckMovie;

public class AdapterCheckMovide extends RecyclerView.Adapter {
    Context context;
    List<CheckMovie> items;

    public AdapterCheckMovide(Context context, List<CheckMovie> items) {
        this.context = context;
        this.items = items;
        // Because items.size() is called here, a null list fails at construction rather than at
        // first layout.
        Log.e("kiemtra","chayvaoday "+items.size());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing parent together with false gives the row the parent's layout params but leaves
        // adding it to RecyclerView.
        View itemView = inflater.inflate(R.layout.item_movie_check, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns this adapter's ViewHolder for every
        // view type.
        bindHolder((ViewHolder) holder, position);
    }

    public void bindHolder(ViewHolder holder, final int position) {
        holder.textView.setText(items.get(position).getName());
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads items at the bound position on each tap, so it sees the list
                // as it stands at that moment.
                Toast.makeText(context, items.get(position).getName(), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(context, CheckPlayActivity.class);
                intent.putExtra("CHECKURL", items.get(position).getUrl());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvMovideCheck)
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
