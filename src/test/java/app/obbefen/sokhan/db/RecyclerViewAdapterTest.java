/*
 * Binds the first card of the search screen's list and presses each of its views. The tests check
 * the bound texts, the share chooser, the favourite flag in the database and its icon, the author
 * and subject lists, and the bottom sheet's actions. The @Before step reinstalls the database each
 * time, and storedFav reads the flag through a separate DBAdapter. A passing check therefore means
 * the change reached the database, not only the card.
 */
package app.obbefen.sokhan.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.obbefen.sokhan.BundledDatabase;
import app.obbefen.sokhan.R;
import app.obbefen.sokhan.activity.DetailActivity;
import app.obbefen.sokhan.activity.SearchActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecyclerViewAdapterTest {
    private SearchActivity screen;
    private RecyclerViewAdapter.ViewHolder card;

    /** The search screen lists every quote by id, so the first card is quote 1 by سعدی. */
    @Before
    public void bindFirstCard() throws Exception {
        BundledDatabase.install(RuntimeEnvironment.getApplication());
        screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Draining the main looper lets the list lay out, and until then
        // findViewHolderForAdapterPosition returns null for position 0.
        shadowOf(Looper.getMainLooper()).idle();
        card = (RecyclerViewAdapter.ViewHolder) screen.recyclerView.findViewHolderForAdapterPosition(0);
    }

    private int storedFav() {
        DBAdapter dbAdapter = new DBAdapter(screen);
        dbAdapter.open();
        int fav = dbAdapter.getFlower(1).getFav();
        dbAdapter.dbHelper.close();
        return fav;
    }

    private int iconRes() {
        // getCreatedFromResId gives the drawable resource the icon was loaded from, which tells
        // the filled heart from the outline.
        return shadowOf(card.favIcon.getDrawable()).getCreatedFromResId();
    }

    private Intent nextStarted() {
        // Takes the intent off the started-activity queue, so each call sees the earliest launch
        // that has not been read yet.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void cardShowsAuthorContentSubjectAndBadge() {
        assertEquals("سعدی", card.textAuthor.getText().toString());
        assertEquals("بنی آدم اعضای یکدیگرند که در آفرینش ز یک گوهرند", card.textBody.getText().toString());
        assertEquals("دوستی", card.textSubject.getText().toString());
        // The badge is the author's first character.
        assertEquals("س", card.textInitial.getText().toString());
        assertEquals(R.drawable.ic_favorite_border_black_24dp, iconRes());
    }

    @Test
    public void shareCardSendsContentAuthorAndLink() {
        card.shareCard.performClick();
        Intent chooser = nextStarted();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);

        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The sent text is the content, then the author in brackets, then a newline and the app's
        // link.
        assertEquals("بنی آدم اعضای یکدیگرند که در آفرینش ز یک گوهرند (سعدی)\nhttps://app.example/quotes",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void favouriteCardFlipsTheStoredFlagBothWays() {
        card.faveCard.performClick();
        // Showing the snackbar goes through the main looper, so the looper is drained before its
        // text is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, storedFav());
        assertEquals(R.drawable.ic_favorite_black_24dp, iconRes());
        TextView snackbar = screen.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("به نشاندارها افزوده شد!", snackbar.getText().toString());

        // A second tap clears the flag again and restores the outline icon.
        card.faveCard.performClick();
        assertEquals(0, storedFav());
        assertEquals(R.drawable.ic_favorite_border_black_24dp, iconRes());
    }

    private List<String> detailList(Intent intent, boolean byAuthor) {
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        List<String> values = new ArrayList<>();
        for (Sh_Flower flower : ((RecyclerViewAdapter) detail.recyclerView.getAdapter()).flowers) {
            // Collects authors for an author list and subjects for a subject list, so each entry
            // can be compared with the value that was tapped.
            values.add(byAuthor ? flower.getAuthor() : flower.getSubject());
        }
        return values;
    }

    @Test
    public void authorAndSubjectCardsOpenTheirLists() {
        card.authorCard.performClick();
        Intent author = nextStarted();
        assertEquals("1", author.getStringExtra("id"));
        assertEquals("سعدی", author.getStringExtra("title"));
        // The first card's author has two quotes, and the detail screen built from the same intent
        // lists only those.
        assertEquals(List.of("سعدی", "سعدی"), detailList(author, true));

        card.subCard.performClick();
        Intent subject = nextStarted();
        // Subject cards send id "2", which DetailActivity maps to the subject column.
        assertEquals("2", subject.getStringExtra("id"));
        assertEquals("دوستی", subject.getStringExtra("title"));
        assertEquals(List.of("دوستی", "دوستی"), detailList(subject, false));
    }

    @Test
    public void tapOpensBottomSheetWhoseFavouriteActionFlipsTheFlag() {
        card.clickCard.performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());

        // The sheet's play2 action sets the same flag as the heart, reports with a toast instead
        // of a snackbar, and closes the sheet.
        sheet.findViewById(R.id.play2).performClick();
        assertEquals(1, storedFav());
        assertEquals("به نشاندارها افزوده شد!", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());

        // The last sheet was dismissed, so a new one is opened, and its play3 action starts
        // DetailActivity.
        card.clickCard.performClick();
        ((BottomSheetDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.play3).performClick();
        assertEquals(DetailActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
