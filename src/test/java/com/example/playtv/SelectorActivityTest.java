/*
 * Checks the start selector under Robolectric: the movies tile holds focus once the main looper
 * has run, and the movies and series tiles start the movie and series catalogue screens.
 */
package com.example.playtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectorActivityTest {

    @Test
    public void movieTileHasFocusAndEachTileOpensItsScreen() {
        SelectorActivity activity = Robolectric.setupActivity(SelectorActivity.class);
        // Focus is checked only after pending main-looper tasks have run.
        shadowOf(Looper.getMainLooper()).idle();
        View movies = activity.findViewById(R.id.linear_movies);
        assertTrue(movies.isFocused());

        movies.performClick();
        assertEquals(Pelis.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Each started intent is read right after its click, so the two checks see their own
        // screens.
        activity.findViewById(R.id.linear_series).performClick();
        assertEquals(Series.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
