/*
 * Loads the sticker catalog into a TaskLiveData and walks the envelope list it posts. A type-1
 * entry starts a section titled by its payload; every other entry is a sticker in the latest
 * section.
 */
package com.elvobex.app.loader;

import com.elvobex.app.component.Envelope;
import com.elvobex.app.component.TaskLiveData;
import com.elvobex.app.model.StickerInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static com.elvobex.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StickerCatalogTest {

    @Test
    public void catalogHasSevenSectionsOfTheirSizes() {
        TaskLiveData<ArrayList<Envelope>> liveData = new TaskLiveData<>();
        StickerCatalog.loadStickerCatalog(liveData);
        waitFor(() -> liveData.getValue() != null);

        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Integer> sizes = new ArrayList<>();
        for (Envelope entry : liveData.getValue().data) {
            if (entry.type == 1) {
                titles.add((String) entry.payload);
                sizes.add(0);
            } else {
                StickerInfo sticker = (StickerInfo) entry.payload;
                // Each sticker bumps the latest section's count; its 1-based position in its own
                // group must equal that count, so groups are in display order.
                sizes.set(sizes.size() - 1, sizes.get(sizes.size() - 1) + 1);
                assertEquals((int) sizes.get(sizes.size() - 1), sticker.group.indexOf(sticker) + 1);
            }
        }
        assertEquals(Arrays.asList("BTS 1", "BTS 2", "BTS 3", "BTS 4", "BTS 5", "", ""), titles);
        // Seven sections: five titled ones of 20 stickers, then two untitled ones of 28.
        assertEquals(Arrays.asList(20, 20, 20, 20, 20, 28, 28), sizes);
    }
}
