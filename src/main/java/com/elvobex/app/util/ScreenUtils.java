/*
 * Screen width in pixels, read from the application's display metrics.
 */
package com.elvobex.app.util;

import com.elvobex.app.App;

public class ScreenUtils {

    public static int getWidth() {
        return App.getInstance().getResources().getDisplayMetrics().widthPixels;
    }
}
