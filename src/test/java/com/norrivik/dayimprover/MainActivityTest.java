/*
 * Checks MainActivity's routine list and options menu. The list adapter mirrors the titles in
 * Database in save order, and an empty-state view shows only when there are none. The privacy item
 * opens a web page through an ACTION_VIEW intent.
 */
package com.norrivik.dayimprover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void clearList() {
        MainActivity.listModules.clear();
    }

    @Test
    public void listsSavedRoutinesAndShowsEmptyViewWithNone() {
        MainActivity empty = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No routine has been saved yet, so the empty view is visible.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.emptyView).getVisibility());

        Database db = new Database(RuntimeEnvironment.getApplication());
        db.saveAllData("Morgen", 1, Arrays.asList("Zähne putzen", "", "", "", ""));
        db.saveAllData("Abend", 1, Arrays.asList("Lesen", "", "", "", ""));
        // Emptied again before the second activity is built, so the count of 2 rests only on what
        // that activity loads from the two saved rows.
        MainActivity.listModules.clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Morgen", list.getAdapter().getItem(0));
        assertEquals("Abend", list.getAdapter().getItem(1));
        // With rows present the empty view becomes INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void privacyItemOpensPolicyInBrowser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Menu menu = shadowOf(main).getOptionsMenu();
        // The privacy item is handled, returning true, and fires a view intent for the policy
        // address.
        assertTrue(main.onOptionsItemSelected(menu.findItem(R.id.privatePolicy)));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://dayimprover.example/Privacy%20Policy", intent.getDataString());

        // An item id the activity does not handle falls through to false.
        assertFalse(main.onOptionsItemSelected(new RoboMenuItem(0)));
    }
}
