/*
 * LiveData of Resource values that launches LiveTasks and can cancel them. Tasks are held weakly,
 * so finished ones that nothing else references can be collected. execute prunes collected
 * entries, records the new task, attaches itself and submits the task. cancel marks every
 * still-reachable task cancelled so their later posts are dropped, without interrupting work
 * already running.
 */
package com.elvobex.app.component;

import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.MainThread;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;

public class TaskLiveData<T> extends MutableLiveData<Resource<T>> {

    private ArrayList<WeakReference<LiveTask<T>>> tasks = new ArrayList<>();

    @MainThread
    public void execute(LiveTask<T> newTask) {
        execute(ExecutorManager.getCachedPool(), newTask);
    }

    @MainThread
    public void execute(ExecutorService executor, LiveTask<T> newTask) {
        if (executor == null) {
            return;
        }
        if (newTask == null) {
            return;
        }
        // 清理
        {
            // Removes entries whose task was garbage collected, so the list does not grow with
            // every execute.
            Iterator<WeakReference<LiveTask<T>>> iterator = tasks.iterator();
            while (iterator.hasNext()) {
                LiveTask<T> task = iterator.next().get();
                if (task == null) {
                    iterator.remove();
                }
            }
        }
        // 添加
        tasks.add(new WeakReference<>(newTask));
        // setLiveData precedes submission, so the task can post as soon as it runs.
        newTask.setLiveData(this);
        executor.execute(newTask);
    }

    @MainThread
    public void cancel() {
        if (tasks.size() == 0) {
            return;
        }
        for (WeakReference<LiveTask<T>> taskRef : tasks) {
            LiveTask<T> task = taskRef.get();
            if (task != null) {
                task.cancel();
            }
        }
        tasks.clear();
    }
}
