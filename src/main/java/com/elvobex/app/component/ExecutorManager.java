/*
 * Lazily created process-wide holder of three executors and a main-thread Handler, exposed through
 * static getters. The cached pool adds threads on demand and is the one TaskLiveData.execute uses
 * by default. The fixed pool runs at most two tasks at once, and the single pool runs tasks one at
 * a time in submission order.
 */
package com.elvobex.app.component;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorManager {

    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a partly constructed instance.
     */
    private static volatile ExecutorManager instance = null;

    public static ExecutorManager getInstance() {
        if (instance == null) {
            synchronized (ExecutorManager.class) {
                if (instance == null) {
                    instance = new ExecutorManager();
                }
            }
        }
        return instance;
    }

    private ExecutorService cachedPool;
    private ExecutorService fixedPool;
    private ExecutorService singlePool;
    private Handler mainHandler;

    private ExecutorManager() {
        cachedPool = Executors.newCachedThreadPool();
        fixedPool = Executors.newFixedThreadPool(2);
        singlePool = Executors.newSingleThreadExecutor();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static ExecutorService getCachedPool() {
        return getInstance().cachedPool;
    }

    public static ExecutorService getFixedPool() {
        return getInstance().fixedPool;
    }

    public static ExecutorService getSinglePool() {
        return getInstance().singlePool;
    }

    public static Handler getMainHandler() {
        return getInstance().mainHandler;
    }
}
