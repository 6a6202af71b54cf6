/*
 * Acts as the launch screen and decides where the app goes next. If the launch intent carries a
 * non-empty "link" extra, it opens that URI with ACTION_VIEW and finishes without touching the
 * database. Otherwise it checks whether the main table has any row. If it has none, FirstLoad
 * copies the bundled "md_book" asset over the database file behind a non-cancellable progress
 * dialog. Either way, MainActivity is opened after a one-second delay; in the copy case this
 * happens only from FirstLoad's onPostExecute.
 */
package app.obbefen.sokhan.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.obbefen.sokhan.R;
import app.obbefen.sokhan.db.DBAdapter;
import app.obbefen.sokhan.db.Sh_Flower;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class StartActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;

    /**
     * Treats an empty random sample of up to 499 rows as an empty database. Opening the helper
     * creates the database with an empty main table through DatabaseHelper.onCreate when no file
     * exists yet, so a fresh install reports empty here rather than failing.
     */
    public final boolean isDatabaseEmpty() {
        List<Sh_Flower> flowers;

        DBAdapter dbAdapter = new DBAdapter(getBaseContext());
        dbAdapter.open();
        flowers = dbAdapter.loadRandomFlowers();
        dbAdapter.dbHelper.close();

        Log.i("app.example", "result: flowers.size():" + flowers.size());

        return (flowers.size() <= 0);
    }

    public void openMainActivity() {
        // The no-argument Handler binds to the looper of the calling thread. Both callers,
        // onCreate and onPostExecute, run on the main thread, so the start, the transition and the
        // finish all happen on the UI thread after 1000 ms.
        new Handler().postDelayed(() -> {
            startActivity(new Intent(StartActivity.this, MainActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            // Finishing removes this screen from the back stack, so pressing Back in MainActivity
            // does not return here.
            finish();
        }, 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        Bundle bundle = getIntent().getExtras();

        // The extras matter only when they hold a link; without one, both outer branches run the
        // same empty check.
        if (bundle != null) {
            if ((bundle.getString("link") != null) && !bundle.getString("link").isEmpty()) {
                Uri uri = Uri.parse(bundle.getString("link"));
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                // Finishing at once means no database check and no asset copy happen on a link
                // launch.
                finish();
            } else if (isDatabaseEmpty()) {
                new FirstLoad().execute();
            } else {
                openMainActivity();
            }
        } else if (isDatabaseEmpty()) {
            new FirstLoad().execute();
        } else {
            openMainActivity();
        }

    }

    public class FirstLoad extends AsyncTask<String, String, String> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(StartActivity.this);
            progressDialog.setMessage("در حال نصب دیتابیس ...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... aurl) {

            try {
                // The target is the directory the framework uses for the database named "md_book".
                // The copied file therefore becomes the one DatabaseHelper opens under that name.
                String DB_PATH = getDatabasePath("md_book").getParent();
                InputStream myInput = getAssets().open("md_book");
                String outFileName = DB_PATH + "/md_book";

                OutputStream myOutput = new FileOutputStream(outFileName);

                // The asset is copied in 1024-byte chunks; read returns -1 at the end of the
                // stream, which ends the loop.
                byte[] buffer = new byte[1024];
                int length;
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }

                myInput.close();
                myOutput.close();

            } catch (IOException e) {
                // An IOException is only printed. onPostExecute still runs and opens MainActivity
                // whether or not the copy finished.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String unused) {
            // The dialog lives in an activity field set in onPreExecute, so it is checked before
            // it is dismissed.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            openMainActivity();
        }
    }
}
