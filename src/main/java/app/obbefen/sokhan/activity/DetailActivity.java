/*
 * Shows, in a vertical list, every quote whose author column (id extra "1") or, for any other id,
 * subject column equals the title extra, which also becomes the screen title. The rows are read
 * through DBAdapter in onCreate and the helper is closed before the list is handed to
 * RecyclerViewAdapter.
 */
package app.obbefen.sokhan.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.obbefen.sokhan.R;
import app.obbefen.sokhan.db.DBAdapter;
import app.obbefen.sokhan.db.RecyclerViewAdapter;
import app.obbefen.sokhan.db.Sh_Flower;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

/**
 * The quotes of one author (extra id "1") or of one subject (id "2"), named by the title extra.
 */
public class DetailActivity extends AppCompatActivity {

    public RecyclerView recyclerView;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump act on the views this screen inflates, so it has
        // to happen here, before setContentView.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        String title = getIntent().getStringExtra("title");
        setTitle(title);
        // A missing id extra gives null, and "1".equals turns that into the subject column instead
        // of throwing.
        String column = "1".equals(getIntent().getStringExtra("id")) ? DBAdapter.TITLE_COL : DBAdapter.SUB_COL;

        DBAdapter dbAdapter = new DBAdapter(this);
        dbAdapter.open();
        List<Sh_Flower> flowers = dbAdapter.loadFlowersBy(column, title);
        dbAdapter.dbHelper.close();

        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerViewAdapter(this, flowers));
    }
}
