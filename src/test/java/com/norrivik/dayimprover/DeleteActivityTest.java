/*
 * Tests the delete screen. Routines are saved straight to Database, MainActivity's delete control
 * starts DeleteActivity, and tapping a row opens a confirm dialog whose buttons decide whether the
 * routine is removed. The assertions check that a removal reaches the database, the screen's
 * adapter and MainActivity.listModules together. They also check how the screen hands back to
 * MainActivity afterwards.
 */
package com.norrivik.dayimprover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DeleteActivityTest {
    Database db;

    @Before
    public void clearList() {
        MainActivity.listModules.clear();
        db = new Database(RuntimeEnvironment.getApplication());
    }

    /**
     * Each title gets count 1: one task plus four empty slots. A title passed twice is stored
     * twice.
     */
    private void save(String... titles) {
        for (String title : titles) {
            db.saveAllData(title, 1, Arrays.asList("Task", "", "", "", ""));
        }
    }

    /**
     * Fails at once if the delete control starts anything other than DeleteActivity, then builds
     * the screen from that same intent.
     */
    private DeleteActivity openFromMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.deleteListView).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DeleteActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DeleteActivity.class, intent).setup().get();
    }

    /**
     * Taps a row and presses the given button on the newest dialog. It then drains the main looper
     * so work posted by the click runs before the caller asserts.
     */
    private void answer(DeleteActivity screen, int position, int button) {
        ((ListView) screen.findViewById(R.id.deleteListView)).performItemClick(null, position, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void confirmedRoutineIsDeleted() {
        save("Morgen", "Abend");
        DeleteActivity screen = openFromMain();
        // Row 0 is Morgen because rows follow save order.
        answer(screen, 0, DialogInterface.BUTTON_POSITIVE);

        assertEquals(Collections.singletonList("Abend"), db.getAllModules());
        ListView list = screen.findViewById(R.id.deleteListView);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Abend", list.getAdapter().getItem(0));

        // The back control both finishes the screen and starts MainActivity.
        screen.findViewById(R.id.backToMainActivity).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteBranches() {
        // Nothing to delete: a toast, and no screen opens
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With an empty database, the delete control shows a toast instead of starting a screen.
        main.findViewById(R.id.deleteListView).performClick();
        assertEquals("Du hast keine Routinen zum l\u00f6schen", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // "Nein" keeps the routine; a title saved twice is gone whole after "Ja"
        save("Morgen", "Morgen");
        DeleteActivity screen = openFromMain();
        // The negative button leaves both rows of the duplicated title in place.
        answer(screen, 0, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("Morgen", "Morgen"), db.getAllModules());
        // One confirm removes both Morgen rows, so deletion goes by title rather than by row. The
        // static list empties too.
        answer(screen, 0, DialogInterface.BUTTON_POSITIVE);
        assertTrue(db.getAllModules().isEmpty());
        assertTrue(MainActivity.listModules.isEmpty());

        // Deleting the last one returns to the list screen
        assertTrue(screen.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
