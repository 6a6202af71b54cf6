/*
 * Opens the quote database, loads the quotes that loadRandomFlowers returns and shows them in a
 * vertical list, then sends the two menu entries to the search screen and the intro. The database
 * is opened and its helper closed within onCreate, so the list holds only what was read there. A
 * new set of quotes is loaded only when the activity is created again.
 */
package app.obbefen.sokhan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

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
 * Main screen. It lists a random sample of quotes and leads to the search screen and the intro.
 */
public class MainActivity extends AppCompatActivity {

    public RecyclerView recyclerView;

    @Override
    public void attachBaseContext(Context newBase) {
        // Lets ViewPump act on the views this screen inflates, so the context must be wrapped
        // before onCreate inflates anything.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        DBAdapter dbAdapter = new DBAdapter(this);
        dbAdapter.open();
        List<Sh_Flower> flowers = dbAdapter.loadRandomFlowers();
        dbAdapter.dbHelper.close();

        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerViewAdapter(this, flowers));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            startActivity(new Intent(this, SearchActivity.class));
            return true;
        } else if (item.getItemId() == R.id.action_intro) {
            startActivity(new Intent(this, MainIntroActivity.class));
            return true;
        }
        // Any other item goes to the default handling, and its result is returned.
        return super.onOptionsItemSelected(item);
    }
}
