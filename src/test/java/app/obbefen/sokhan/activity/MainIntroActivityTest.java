/*
 * Walks through the intro: it checks the first slide's description, each slide's title in order,
 * and that the screen finishes only after the sixth press of the next button.
 */
package app.obbefen.sokhan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainIntroActivityTest {

    @Test
    public void stepsThroughTheSixSlidesInOrderAndFinishes() {
        MainIntroActivity intro = Robolectric.buildActivity(MainIntroActivity.class).setup().get();
        assertEquals("مجموعه بی نظیر از سخنان بزرگان", intro.description.getText().toString());

        // The first and last titles are the same text, so the order check depends on the four
        // titles between them to tell the slides apart.
        String[] titles = {"سخن", "ساده", "جامع", "جستجوی کامل", "کاملا رایگان", "سخن"};
        for (String title : titles) {
            assertFalse(intro.isFinishing());
            assertEquals(title, intro.title.getText().toString());
            intro.next.performClick();
        }
        assertTrue(intro.isFinishing());
    }
}
