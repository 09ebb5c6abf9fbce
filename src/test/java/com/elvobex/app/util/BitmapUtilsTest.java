/*
 * Checks BitmapUtils decoding on JPEGs written by jpeg(). An EXIF rotate-90 tag is read back as 90
 * degrees and turns a 300x200 picture into 200x300. A 4400x2200 picture decoded for a 1000x1000
 * target is sampled by 2, giving 2200x1100.
 */
package com.elvobex.app.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.media.ExifInterface;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static com.elvobex.app.TestSupport.jpeg;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void exifRotatedPictureComesOutTurned() throws Exception {
        File file = jpeg(folder.newFile("r.jpg"), 300, 200, Color.GREEN);
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        // saveAttributes rewrites the file, so getExifRotation reads the tag back from disk.
        exif.saveAttributes();

        int rotation = BitmapUtils.getExifRotation(file);
        Bitmap turned = BitmapUtils.rotateBitmap(BitmapUtils.decodeSampledBitmap(file.getPath(), 1000, 1000), rotation);

        assertEquals(90, rotation);
        assertEquals(200, turned.getWidth());
        assertEquals(300, turned.getHeight());
    }

    @Test
    public void farLargerPictureComesOutSampledDown() throws Exception {
        File file = jpeg(folder.newFile("big.jpg"), 4400, 2200, Color.GREEN);

        // Sampling by 2 gives 2200x1100, both sides still at or above 1000; sampling by 4 would
        // give 1100x550, below the target height, so the result stays above the target.
        Bitmap bitmap = BitmapUtils.decodeSampledBitmap(file.getPath(), 1000, 1000);

        assertEquals(2200, bitmap.getWidth());
        assertEquals(1100, bitmap.getHeight());
    }
}
