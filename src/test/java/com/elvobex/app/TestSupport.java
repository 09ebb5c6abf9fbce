/*
 * Provides helpers that let Robolectric tests wait for work finishing on worker threads and build
 * one-colour JPEG files. Callbacks posted to the main looper only run when a test advances that
 * looper, so waiting means pumping the looper until a condition holds. result() runs a background
 * task on the cached pool and waits through waitFor, so every task-based test shares its
 * ten-second limit.
 */
package com.elvobex.app;

import android.graphics.Bitmap;
import android.os.Looper;

import com.elvobex.app.component.BackgroundTask;
import com.elvobex.app.component.ExecutorManager;
import com.elvobex.app.component.Failure;
import com.elvobex.app.util.BitmapUtils;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers shared by the tests.
 */
@SuppressWarnings("unchecked")
public class TestSupport {

    /**
     * Runs the main looper until condition holds, for work that ends on a worker thread.
     */
    public static void waitFor(BooleanSupplier condition) {
        // Ten-second deadline; the assertion below fails the test once it passes instead of
        // letting it hang.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Work posted to the main looper by a worker only runs when the looper is advanced, so
            // without this the condition could never become true.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle lets work posted just after the condition flipped finish before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Runs task on a worker and returns its result, or its failure's message.
     */
    public static Object result(BackgroundTask<?> task) {
        // One-slot array so the anonymous callback can write the outcome; a null success result is
        // indistinguishable from no result and ends in a timeout.
        final Object[] out = new Object[1];
        ((BackgroundTask<Object>) task).setCallback(new BackgroundTask.Callback<Object>() {
            @Override
            public void onSuccess(Object result) {
                out[0] = result;
            }

            @Override
            public void onError(Failure failure) {
                // Failures come back as their message string, so callers compare against text
                // rather than a failure object; a null message also ends in a timeout.
                out[0] = failure.message;
            }
        });
        ExecutorManager.getCachedPool().execute(task);
        waitFor(() -> out[0] != null);
        return out[0];
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Writes a JPEG of one colour.
     */
    public static File jpeg(File file, int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        BitmapUtils.saveBitmap(bitmap, file);
        return file;
    }
}
