/*
 * Checks AlarmLoader.loadAlarms against the ObjectBox store: it returns at most thirty alarms,
 * ordered from the highest id down, and an empty list when the box is empty.
 */
package com.elvobex.app.loader;

import com.elvobex.app.App;
import com.elvobex.app.model.AlarmInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.objectbox.Box;

import static com.elvobex.app.TestSupport.result;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AlarmLoaderTest {
    Box<AlarmInfo> box;

    @Before
    public void setUp() {
        box = App.getBoxStore().boxFor(AlarmInfo.class);
        // Clearing the box keeps counts and ids independent of other tests.
        box.removeAll();
    }

    @Test
    public void postsThirtyNewestFirst() {
        long newest = 0;
        for (int i = 0; i < 40; i++) {
            newest = box.put(new AlarmInfo());
        }

        List<AlarmInfo> alarms = (List<AlarmInfo>) result(AlarmLoader.loadAlarms());

        assertEquals(30, alarms.size());
        for (int i = 0; i < 30; i++) {
            // After 40 puts, newest is the last id, so the list must read newest, newest-1, down
            // to newest-29.
            assertEquals(newest - i, alarms.get(i).id);
        }
    }

    @Test
    public void postsEmptyListWhenNoneStored() {
        assertEquals(0, ((List<?>) result(AlarmLoader.loadAlarms())).size());
    }
}
