/*
 * Reads strings and colours through the application instance, so callers need no Context;
 * App.onCreate must have run first.
 */
package com.elvobex.app.util;

import android.support.v4.content.ContextCompat;

import com.elvobex.app.App;

public class ResourceUtils {

    public static String getString(int id) {
        return App.getInstance().getString(id);
    }

    public static int getColor(int id) {
        return ContextCompat.getColor(App.getInstance(), id);
    }
}
