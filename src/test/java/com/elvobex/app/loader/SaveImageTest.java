/*
 * Checks RemoteLoader.saveImage with an asset URL: the asset's bytes are copied unchanged to
 * external storage under a numbered elvobex_ name, and the success message carries that file name.
 * An empty path yields Save Failed.
 */
package com.elvobex.app.loader;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import static com.elvobex.app.TestSupport.result;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SaveImageTest {

    @Test
    public void assetImageIsCopiedToExternalStorage() throws Exception {
        String message = (String) result(RemoteLoader.saveImage("file:///android_asset/bts2/bts_type2_03.png"));

        assertTrue(message, message.matches("Saved in SD card, elvobex_\\d+\\.jpg"));
        // The file name is recovered by stripping the fixed message prefix, so the message format
        // and the saved location are checked together.
        File copy = new File(Environment.getExternalStorageDirectory(), message.substring("Saved in SD card, ".length()));
        try (InputStream asset = RuntimeEnvironment.getApplication().getAssets().open("bts2/bts_type2_03.png")) {
            // Byte equality shows the PNG is copied as-is even though the copy gets a .jpg name.
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }
    }

    @Test
    public void emptyPathFails() {
        assertEquals("Save Failed", result(RemoteLoader.saveImage("")));
    }
}
