/*
 * Checks that the main screen lists the bundled quotes and that each menu entry starts the
 * matching activity.
 */
package app.obbefen.sokhan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import app.obbefen.sokhan.BundledDatabase;
import app.obbefen.sokhan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void menuOpensSearchAndIntro() throws Exception {
        // The database goes in place first, because MainActivity reads it during setup.
        BundledDatabase.install(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);

        // Six rows, the same count the search screen lists for an empty query.
        assertEquals(6, main.recyclerView.getAdapter().getItemCount());
        shadow.clickMenuItem(R.id.action_search);
        // getNextStartedActivity takes the intent off the queue, so the next check sees only the
        // intro's intent.
        assertEquals(SearchActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        shadow.clickMenuItem(R.id.action_intro);
        assertEquals(MainIntroActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
