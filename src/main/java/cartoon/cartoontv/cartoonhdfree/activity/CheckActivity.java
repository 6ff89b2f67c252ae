package cartoon.cartoontv.cartoonhdfree.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;

import butterknife.Bind;
import butterknife.ButterKnife;

import cartoon.cartoontv.cartoonhdfree.R;
import cartoon.cartoontv.cartoonhdfree.adapter.AdapterCheckMovide;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.CheckMovie;

/**
 * Shows each child of the "video" node as a CheckMovie. The title is built from the child's key and
 * the child's value is passed alongside it.
 */
public class CheckActivity extends AppCompatActivity {

    @Bind(R.id.recycler_view_movie_check)
    RecyclerView recyclerView;
    List<CheckMovie> movies;
    AdapterCheckMovide adapter;
    Firebase videoRef;
    ValueEventListener videoListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check);

        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        Firebase ref = new Firebase("https://your-project-id.firebaseio.com/");
        // This listener runs again on every change under "video" until the screen is destroyed,
        // so each run builds a new list, layout manager and adapter instead of updating the old ones.
        videoRef = ref.child("video");
        videoListener = videoRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Iterable<DataSnapshot> children = dataSnapshot.getChildren();
                // A fresh list is made each time, so an emptied node leaves an empty list.
                movies = new ArrayList<>();
                for (DataSnapshot snapshot : children) {
                    Log.e("datasnap", snapshot.getValue().toString() + " a " + snapshot.getKey());
                    movies.add(new CheckMovie("Broad Lion Espisode " + snapshot.getKey(), snapshot.getValue().toString()));

                }

                LinearLayoutManager manager = new LinearLayoutManager(CheckActivity.this, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(manager);

                adapter = new AdapterCheckMovide(CheckActivity.this, movies);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoRef.removeEventListener(videoListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
}
