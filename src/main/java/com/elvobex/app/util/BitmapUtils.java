/*
 * Stateless bitmap helpers along a photo's path from file to screen and back. Orientation and size
 * are read from the file before decoding, the decoded bitmap can be turned and composited, and the
 * result is written out as JPEG. A Glide helper loads remote images with a placeholder.
 */
package com.elvobex.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.support.media.ExifInterface;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elvobex.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtils {

    /**
     * The clockwise turn, in degrees, that the file's EXIF orientation asks for.
     */
    public static int getExifRotation(File file) throws IOException {
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        // Mirrored orientations, other values and a missing tag all give 0.
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * Decodes with the largest power-of-two sample size that keeps both sides at least the
     * requested size.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only reads the dimensions into outWidth and outHeight, without
        // allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int sampleSize = 1;
        // Example: a 4000x3000 file asked for 1000x700 moves to 2 (2000x1500), then to 4
        // (1000x750), and stops because 8 would give 500x375. It decodes at sample size 4, and a
        // file smaller than the request keeps 1.
        while (options.outWidth / (sampleSize * 2) >= reqWidth
                && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The true flag filters pixels while turning; any degrees value other than 0 goes through
        // createBitmap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static void saveBitmap(Bitmap bitmap, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 90 out of 100, and the stream is closed even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * A copy of background with overlay drawn at its centre.
     */
    public static Bitmap drawCentered(Bitmap background, Bitmap overlay) {
        // Copied as mutable ARGB_8888 so the Canvas can draw on it while background stays
        // untouched.
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        // Offsets are half the size difference: a 200x100 overlay on a 1000x800 photo lands at
        // (400, 350). A larger overlay gets negative offsets and is clipped.
        new Canvas(result).drawBitmap(overlay, (result.getWidth() - overlay.getWidth()) / 2f,
                (result.getHeight() - overlay.getHeight()) / 2f, null);
        return result;
    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(R.drawable.ic_placeholder))
                .into(imageView);
    }
}
