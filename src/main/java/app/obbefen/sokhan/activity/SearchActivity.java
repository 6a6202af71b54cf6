/*
 * Shows a searchable list of Sh_Flower rows, filtered by the text in the search box and by the
 * subject chosen in a spinner. onCreate binds the views, creates one DBAdapter and fills the list
 * once. After that, every text change and every spinner selection calls loadFlowers. That method
 * reads both inputs, opens the database, runs the search, closes it again and puts a new adapter
 * on the RecyclerView.
 */
package app.obbefen.sokhan.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.obbefen.sokhan.R;
import app.obbefen.sokhan.db.DBAdapter;
import app.obbefen.sokhan.db.RecyclerViewAdapter;
import app.obbefen.sokhan.db.Sh_Flower;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

public class SearchActivity extends AppCompatActivity {

    public Spinner spinner;
    public EditText searchInput;
    public DBAdapter dbAdapter;
    public RecyclerView recyclerView;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        spinner = findViewById(R.id.sp_subjs);
        searchInput = findViewById(R.id.et_srch);

        recyclerView = findViewById(R.id.recyclerview);
        dbAdapter = new DBAdapter(this);
        // The startup search runs before either listener is attached, with "ALL" as the keyword.
        // The first list therefore holds rows whose title, content or more contain those letters,
        // matched by SQLite LIKE, which ignores ASCII case.
        loadFlowers("ALL");

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reruns the search with the current text, within the selected subject.
                loadFlowers(searchInput.getText().toString());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke runs a full database query on the UI thread and rebuilds the list
                // from scratch.
                loadFlowers(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * The database is open only for the length of this call: open, one query, then close through
     * the helper. The keyword goes through unchanged. An empty keyword becomes "%%", which matches
     * every row with a non-null title, content or more, up to 200 rows. The subject comes from the
     * spinner's current selection, so a spinner change and a text change both filter on the same
     * two inputs.
     */
    public final void loadFlowers(String s) {
        dbAdapter.open();
        // The first spinner entry stands for every subject.
        String subject = spinner.getSelectedItemPosition() > 0
                ? spinner.getSelectedItem().toString() : "";
        List<Sh_Flower> flowers = dbAdapter.searchFlowers(s, subject);
        // The list was built before searchFlowers closed its cursor, so it stays usable after the
        // connection is released here.
        dbAdapter.dbHelper.close();

        // This is the same view found in onCreate; looking it up again gives the same reference.
        recyclerView = findViewById(R.id.recyclerview);
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(this, flowers);
        // The layout manager and the adapter are both replaced on every call, instead of the
        // existing adapter's data being updated.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
    }

}
