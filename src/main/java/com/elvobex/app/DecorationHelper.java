package com.elvobex.app;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.AdRequest;

public class DecorationHelper {

    /**
     * The sticker server's address: the "base_url" setting, by default R.string.base_url.
     */
    public static String getBaseUrl() {
        App app = App.getInstance();
        return PreferenceManager.getDefaultSharedPreferences(app)
                .getString("base_url", app.getString(R.string.base_url));
    }

    /**
     * The space between list items: 4 dp in pixels.
     */
    public static int getDecorationSpace(Context context) {
        return (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public static AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }
}
