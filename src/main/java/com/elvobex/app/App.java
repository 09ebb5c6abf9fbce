package com.elvobex.app;

import android.app.Application;

import com.elvobex.app.model.MyObjectBox;

import io.objectbox.BoxStore;

public class App extends Application {

    private static App instance;
    private static BoxStore boxStore;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Built once, on first use, so the rest of the app runs where ObjectBox's native library can't
     * load.
     */
    public static synchronized BoxStore getBoxStore() {
        if (boxStore == null) {
            boxStore = MyObjectBox.builder().androidContext(instance).build();
        }
        return boxStore;
    }
}
