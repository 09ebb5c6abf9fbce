/*
 * Runs a subclass's work on whatever thread calls run, and delivers its outcome to a Callback on
 * the main thread. From doInBackground, subclasses call postResult or one of the fail methods.
 * Each of these posts a Runnable that calls onStart and then onSuccess or onError, so onStart
 * fires only when an outcome arrives, not when work begins. dispatchProgress sends progress
 * through the same main-looper Handler. A registry's onNotify clears the callback, after which
 * pending deliveries are dropped.
 */
package com.elvobex.app.component;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public abstract class BackgroundTask<T> implements Runnable, WeakListenerRegistry.Listener {

    private static final int MSG_PROGRESS = 1;

    private Callback<T> callback;
    /**
     * Bound to the main looper, so progress messages and posted outcomes run on the UI thread
     * whichever thread sends them.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // callback is read at delivery time, so a task detached by onNotify after posting
            // delivers nothing.
            if (callback == null) {
                return;
            }
            if (msg.what != MSG_PROGRESS) {
                return;
            }
            callback.onProgress(msg.arg1, msg.arg2, msg.obj);
        }
    };

    protected abstract void doInBackground();

    @Override
    public void run() {
        // Any throwable is turned into a Failure, so the callback sees onError instead of the
        // throwable leaving run.
        try {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            doInBackground();
        } catch (Throwable e) {
            e.printStackTrace();
            failWithException(e);
        }
    }

    public void onFinish() {

    }

    protected void failWithMessage(String message) {
        postFailure(new Failure(message));
    }

    protected void failWithCode(int code, String message) {
        postFailure(new Failure(code, message));
    }

    protected void failWithException(Throwable throwable) {
        postFailure(new Failure(throwable));
    }

    protected void postFailure(final Failure failure) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                callback.onStart();
                callback.onError(failure);
            }
        });
    }

    protected void postResult(final T result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                callback.onStart();
                callback.onSuccess(result);
            }
        });
    }

    protected void dispatchProgress(int step, int total, Object object) {
        // step and total travel in arg1 and arg2, and the object in obj.
        Message.obtain(handler, MSG_PROGRESS, step, total, object).sendToTarget();
    }

    public BackgroundTask<T> setCallback(Callback<T> callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void onNotify() {
        callback = null;
    }

    public static abstract class Callback<T> {

        public void onStart() {

        }

        public void onProgress(int step, int total, Object object) {

        }

        public abstract void onSuccess(T result);

        public abstract void onError(Failure failure);
    }
}
