/*
 * Drives a launch the way a tap on the launcher does. It builds the launcher activity, lets its
 * delayed hand-off run, then builds the main screen from the intent that hand-off started. Each
 * listed quote is printed as author, subject in brackets, then content.
 */
package app.obbefen.sokhan;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.obbefen.sokhan.activity.MainActivity;
import app.obbefen.sokhan.activity.StartActivity;
import app.obbefen.sokhan.db.RecyclerViewAdapter;
import app.obbefen.sokhan.db.Sh_Flower;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app from its launcher activity and prints the quotes the main screen lists. Not a
 * test: run it by name, mvn -B -q test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        // Runs AsyncTask work inline on the calling thread, so any database copy the launcher
        // starts is done before the clock is advanced.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Advancing the paused main looper by one second runs the messages posted with delays up
        // to that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent intent = shadowOf(start).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerview);
        for (Sh_Flower flower : ((RecyclerViewAdapter) list.getAdapter()).flowers) {
            System.out.println(flower.getAuthor() + " [" + flower.getSubject() + "]: " + flower.getContent());
        }
    }
}
