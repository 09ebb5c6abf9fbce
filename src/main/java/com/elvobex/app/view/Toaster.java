/*
 * Shows short toasts through the application context, needing no activity.
 */
package com.elvobex.app.view;

import android.widget.Toast;

import com.elvobex.app.App;

public class Toaster {

    public static void show(String message) {
        Toast.makeText(App.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
