/*
 * Tests the form that builds a new routine. It has a title field, a single task input whose
 * entries fill numbered task views one by one, and a save control that writes to Database and
 * returns to MainActivity. Invalid input is refused with a toast, which leaves the form open and
 * stores nothing.
 */
package com.norrivik.dayimprover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NewModuleActivityTest {

    @Before
    public void clearList() {
        MainActivity.listModules.clear();
    }

    /**
     * Opens the form through MainActivity's add button and asserts that the click targets
     * NewModuleActivity before building the screen from that intent.
     */
    private NewModuleActivity openFromMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.addBt).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NewModuleActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NewModuleActivity.class, intent).setup().get();
    }

    /**
     * Every task goes through the one editTextOne field. Each click of addNewTask moves its text
     * into the next free task view.
     */
    private void addTask(NewModuleActivity screen, String task) {
        ((EditText) screen.findViewById(R.id.editTextOne)).setText(task);
        screen.findViewById(R.id.addNewTask).performClick();
    }

    /**
     * The save control is found as the last child of the title field's parent layout, so
     * reordering that layout changes which view gets clicked.
     */
    private void save(NewModuleActivity screen) {
        ViewGroup form = (ViewGroup) screen.findViewById(R.id.newModuleTitle).getParent();
        form.getChildAt(form.getChildCount() - 1).performClick();
    }

    @Test
    public void savedRoutineGoesToDatabaseAndListOnce() {
        NewModuleActivity screen = openFromMain();
        ((EditText) screen.findViewById(R.id.newModuleTitle)).setText("Sport");
        addTask(screen, "Laufen");
        addTask(screen, "Dehnen");
        TextView second = screen.findViewById(R.id.taskViewTwo);
        // The second added task lands in taskViewTwo and becomes visible.
        assertEquals("Dehnen", second.getText().toString());
        assertEquals(View.VISIBLE, second.getVisibility());
        save(screen);

        assertTrue(screen.isFinishing());
        // Two tasks are stored as five entries, with the three unused slots as empty strings.
        assertEquals(Arrays.asList("Laufen", "Dehnen", "", "", ""),
                new Database(RuntimeEnvironment.getApplication()).getAllTasks("Sport"));
        // Saving finishes the form and starts MainActivity. A MainActivity built from that intent
        // lists Sport exactly once.
        Intent back = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        ListView list = main.findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Sport", list.getAdapter().getItem(0));
    }

    @Test
    public void missingTitleOrFirstTaskIsRefused() {
        NewModuleActivity screen = openFromMain();
        // Saving with no title shows a toast, keeps the form open and stores nothing.
        save(screen);
        assertEquals("Du musst deine Routine benennen", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertTrue(new Database(RuntimeEnvironment.getApplication()).getAllModules().isEmpty());

        addTask(screen, "Laufen");
        // Adding a task is refused too until a title is entered.
        assertEquals("Gebe zuert ein Title ein", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.newModuleTitle)).setText("Sport");
        // With a title set, an empty task is refused. The next non-empty task still goes into the
        // first task view, so the refused entry took no slot.
        addTask(screen, "");
        assertEquals("F\u00fclle zu erst den Task aus", ShadowToast.getTextOfLatestToast());
        addTask(screen, "Laufen");
        assertEquals("Laufen",
                ((TextView) screen.findViewById(R.id.taskViewOne)).getText().toString());
    }
}
