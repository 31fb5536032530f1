/*
 * Drives the task checklist screen under Robolectric: each test saves routines through Database,
 * opens MainActivity, clicks a row, and starts CheckerActivity with the intent MainActivity fired.
 * Tapping a task checkbox switches it between dimmed (alpha 0.3) and full (alpha 1). The screen
 * finishes once every visible task is dimmed. MainActivity.listModules is static, so it is cleared
 * before each test.
 */
package com.norrivik.dayimprover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CheckerActivityTest {
    CheckerActivity checker;

    @Before
    public void openRoutineWithThreeTasks() {
        MainActivity.listModules.clear();
        // The count is 3 while five entries are passed, and the last two are empty strings. So
        // three boxes show and the fourth is GONE, as the first test checks.
        new Database(RuntimeEnvironment.getApplication()).saveAllData("Morgen", 3,
                Arrays.asList("Aufstehen", "Duschen", "Fr\u00fchst\u00fccken", "", ""));
        checker = openRoutine(0);
    }

    /**
     * Replays the intent captured from a real row click, so the checker receives exactly what
     * MainActivity put into it for that position.
     */
    private CheckerActivity openRoutine(int position) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.listView);
        list.performItemClick(null, position, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(CheckerActivity.class, intent).setup().get();
    }

    private void tap(int id) {
        checker.findViewById(id).performClick();
    }

    @Test
    public void closesWhenEveryTaskIsDone() {
        assertEquals("Morgen", checker.textView.getText().toString());
        assertEquals("Fr\u00fchst\u00fccken",
                ((CheckBox) checker.findViewById(R.id.checkBoxTaskThree)).getText().toString());
        assertEquals(View.VISIBLE, checker.findViewById(R.id.checkBoxTaskThree).getVisibility());
        assertEquals(View.GONE, checker.findViewById(R.id.checkBoxTaskFour).getVisibility());

        tap(R.id.checkBoxTaskOne);
        tap(R.id.checkBoxTaskTwo);
        // Two of three tasks are dimmed to 0.3, which is not yet enough to close the screen.
        assertEquals(0.3f, checker.findViewById(R.id.checkBoxTaskOne).getAlpha(), 0.001f);
        assertFalse(checker.isFinishing());
        tap(R.id.checkBoxTaskThree);
        assertTrue(checker.isFinishing());
    }

    @Test
    public void undimmedTaskKeepsScreenOpen() {
        tap(R.id.checkBoxTaskOne);
        // A second tap restores alpha 1, so task one counts as open again. After tasks two and
        // three the screen stays open, and only re-tapping task one closes it.
        tap(R.id.checkBoxTaskOne);
        assertEquals(1f, checker.findViewById(R.id.checkBoxTaskOne).getAlpha(), 0.001f);
        tap(R.id.checkBoxTaskTwo);
        tap(R.id.checkBoxTaskThree);
        assertFalse(checker.isFinishing());
        tap(R.id.checkBoxTaskOne);
        assertTrue(checker.isFinishing());
    }

    @Test
    public void titleSavedTwiceShowsOneRowOfTasks() {
        Database database = new Database(RuntimeEnvironment.getApplication());
        database.saveAllData("Woche", 5, Arrays.asList("Mo", "Di", "Mi", "Do", "Fr"));
        database.saveAllData("Woche", 5, Arrays.asList("Sa", "So", "Ruhe", "Plan", "Putzen"));
        // Position 1 is used because Morgen from setup sits at row 0. The expected "Fr" is the
        // fifth task of the first save, so saving the same title again does not change what the
        // checker shows.
        checker = openRoutine(1);
        assertEquals("Woche", checker.textView.getText().toString());
        assertEquals("Fr",
                ((CheckBox) checker.findViewById(R.id.checkBoxTaskFive)).getText().toString());
        assertEquals(View.VISIBLE, checker.findViewById(R.id.checkBoxTaskFive).getVisibility());

        tap(R.id.checkBoxTaskOne);
        tap(R.id.checkBoxTaskTwo);
        tap(R.id.checkBoxTaskThree);
        tap(R.id.checkBoxTaskFour);
        assertFalse(checker.isFinishing());
        // The screen finishes only after all five boxes are dimmed.
        tap(R.id.checkBoxTaskFive);
        assertTrue(checker.isFinishing());
    }
}
