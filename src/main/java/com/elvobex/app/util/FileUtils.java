/*
 * File helpers built around the app's external pictures folder. Names for new photos come from the
 * current time, streams are copied with an 8 KB buffer, and saved pictures are announced to the
 * media scanner by broadcast.
 */
package com.elvobex.app.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.elvobex.app.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * The app's own pictures folder on external storage, which the FileProvider shares.
     */
    public static File getPicturesDirectory() {
        // getExternalFilesDir returns null when external storage isn't available, and that null
        // reaches callers unchanged.
        return App.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    public static File createTempJpegFile() throws IOException {
        return File.createTempFile("JPEG_" + System.currentTimeMillis() + "_", ".jpg",
                getPicturesDirectory());
    }

    /**
     * A new, not yet existing file for a saved photo.
     */
    public static File createPhotoFile() throws IOException {
        File dir = getPicturesDirectory();
        // Creates the folder only when it is missing; a failed mkdirs becomes an IOException.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        // Only the name is made here, and the file appears when first written. Two calls in the
        // same millisecond give the same name.
        return new File(dir, "PHOTO_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * Writes the stream to file and closes it.
     */
    public static void writeStreamToFile(InputStream is, File file) throws IOException {
        try (InputStream in = is; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at end of stream. Only count bytes of each read are written, since
            // the last read seldom fills the buffer.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
    }

    /**
     * Returns whether src was copied to dst.
     */
    public static boolean copyFile(File src, File dst) {
        try {
            writeStreamToFile(new FileInputStream(src), dst);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void scanMediaFile(String path) {
        App.getInstance().sendBroadcast(
                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }

    public static boolean isValidFile(File file) {
        return file != null && file.isFile() && file.length() > 0;
    }
}
