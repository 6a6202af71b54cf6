/*
 * Covers the three ways StartActivity hands off: copying the bundled database on a first launch,
 * skipping the copy when the file is already in place, and opening a link passed as an extra. A
 * progress dialog exists only when a copy happens, so a null dialog shows that no copy started.
 */
package app.obbefen.sokhan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import app.obbefen.sokhan.BundledDatabase;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private static Intent nextAfterOneSecond(StartActivity start) {
        // The hand-off to the next screen runs within one second of posted delay, and advancing
        // the paused looper by that much lets it run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void firstLaunchCopiesTheBundledDatabaseAndOpensTheMainScreen() {
        // No database was installed in this test, so the copy runs, and the override makes that
        // AsyncTask work finish inline during setup.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = nextAfterOneSecond(start);

        assertFalse(start.progressDialog.isShowing());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The copy is complete: the main screen built from the forwarded intent reads all six
        // quotes.
        assertEquals(6, main.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void laterLaunchOpensTheMainScreenWithoutCopying() throws Exception {
        BundledDatabase.install(RuntimeEnvironment.getApplication());
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = nextAfterOneSecond(start);

        assertNull(start.progressDialog);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void linkExtraIsOpenedAndTheScreenCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartActivity.class)
                .putExtra("link", "https://example.org/quote/7");
        StartActivity start = Robolectric.buildActivity(StartActivity.class, intent).setup().get();
        // No looper time passes here, because the link is opened during setup rather than after
        // the delay.
        Intent next = shadowOf(start).getNextStartedActivity();

        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(Uri.parse("https://example.org/quote/7"), next.getData());
        assertTrue(start.isFinishing());
        assertNull(start.progressDialog);
    }
}
