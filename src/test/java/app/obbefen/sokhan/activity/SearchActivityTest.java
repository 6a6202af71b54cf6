/*
 * Checks the search screen against the six bundled quotes by reading the listed ids straight after
 * each change. For that to pass, filtering must run as soon as the text changes and, once the
 * looper idles, as soon as the spinner selection changes.
 */
package app.obbefen.sokhan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.obbefen.sokhan.BundledDatabase;
import app.obbefen.sokhan.db.RecyclerViewAdapter;
import app.obbefen.sokhan.db.Sh_Flower;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private SearchActivity search;

    @Before
    public void openSearch() throws Exception {
        BundledDatabase.install(RuntimeEnvironment.getApplication());
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    private List<Integer> listedIds() {
        List<Integer> ids = new ArrayList<>();
        for (Sh_Flower flower : ((RecyclerViewAdapter) search.recyclerView.getAdapter()).flowers) {
            ids.add(flower.getId());
        }
        return ids;
    }

    /**
     * Setting the text fires the input's change listeners at once, so the ids read back already
     * reflect the new query.
     */
    private List<Integer> type(String text) {
        search.searchInput.setText(text);
        return listedIds();
    }

    @Test
    public void everyKeystrokeMatchesContentAuthorAndMore() {
        assertEquals(Arrays.asList(2, 5), type("شیرین"));
        assertEquals(Arrays.asList(3, 4), type("حافظ"));
        assertEquals(Arrays.asList(5, 6), type("مثنوی"));
        assertEquals(Arrays.asList(), type("xyz"));
        // Clearing the query lists all six quotes in id order.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6), type(""));
    }

    private List<Integer> pick(int position) {
        search.spinner.setSelection(position);
        // Spinner selection callbacks are posted to the main looper, so it is drained before the
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();
        return listedIds();
    }

    @Test
    public void spinnerChangeRerunsTheSearchWithinTheSubject() {
        type("حافظ");
        RecyclerView.Adapter before = search.recyclerView.getAdapter();

        assertEquals(Arrays.asList(3), pick(1));
        // Each rerun installs a new adapter instead of updating the old one.
        assertNotSame(before, search.recyclerView.getAdapter());
        assertEquals(Arrays.asList(4), pick(3));
        // Spinner position 3 is still chosen, so clearing the text keeps the subject filter and
        // gives quotes 1 and 4. Position 0 then lifts the filter.
        assertEquals(Arrays.asList(1, 4), type(""));
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6), pick(0));
    }
}
