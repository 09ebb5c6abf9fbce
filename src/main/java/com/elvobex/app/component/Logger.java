/*
 * Static logging helpers that write to the Android log only when enabled is true. Since enabled
 * starts false and nothing here changes it, every call does nothing.
 */
package com.elvobex.app.component;

import android.text.TextUtils;
import android.util.Log;

public class Logger {

    private static final String TAG = "Logger";

    private static boolean enabled = false;

    public static void info(String message) {
        if (enabled) {
            info(TAG, message);
        }
    }

    public static void info(String tag, String message) {
        if (enabled) {
            // Null or empty messages are skipped.
            if (TextUtils.isEmpty(message)) {
                return;
            }
            Log.i(tag, message);
        }
    }

    public static void error(String message) {
        if (enabled) {
            error(TAG, message);
        }
    }

    public static void error(String tag, String message) {
        if (enabled) {
            if (TextUtils.isEmpty(message)) {
                return;
            }
            Log.e(tag, message);
        }
    }
}
