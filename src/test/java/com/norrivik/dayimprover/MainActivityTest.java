package com.norrivik.dayimprover;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        assertEquals(View.VISIBLE, empty.findViewById(R.id.emptyView).getVisibility());

        Database db = new Database(RuntimeEnvironment.getApplication());
        db.saveAllData("Morgen", 1, Arrays.asList("Zähne putzen", "", "", "", ""));
        db.saveAllData("Abend", 1, Arrays.asList("Lesen", "", "", "", ""));
        MainActivity.listModules.clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Morgen", list.getAdapter().getItem(0));
        assertEquals("Abend", list.getAdapter().getItem(1));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.emptyView).getVisibility());
    }
}
