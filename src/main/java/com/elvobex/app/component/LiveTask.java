/*
 * Background work that reports through a TaskLiveData: TaskLiveData.execute attaches itself with
 * setLiveData and then submits the task. compute runs on the executor thread and calls postValue
 * or postError. Each of these wraps the outcome in a Resource and posts it, so observers receive
 * it on the main thread. Uncaught throwables become an ErrorInfo, and after cancel every later
 * post is dropped.
 */
package com.elvobex.app.component;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class LiveTask<T> implements Runnable {

    private TaskLiveData<T> liveData;
    /**
     * Atomic because cancel is called from the main thread while posts happen on the worker
     * thread.
     */
    private final AtomicBoolean cancelled = new AtomicBoolean(false);

    public void setLiveData(TaskLiveData<T> liveData) {
        this.liveData = liveData;
    }

    protected abstract void compute();

    @Override
    public void run() {
        try {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            compute();
        } catch (Throwable e) {
            e.printStackTrace();
            postError(e);
        }
    }

    protected void postError(Throwable e) {
        postResource(new ErrorInfo(e));
    }

    protected void postError(String message) {
        postResource(new ErrorInfo(message));
    }

    protected void postResource(ErrorInfo error) {
        if (cancelled.get()) {
            return;
        }
        if (liveData == null) {
            return;
        }
        liveData.postValue(new Resource<T>(error));
    }

    protected void postValue(T value) {
        if (cancelled.get()) {
            return;
        }
        if (liveData == null) {
            return;
        }
        liveData.postValue(new Resource<>(value));
    }

    public void cancel() {
        cancelled.set(true);
    }
}
