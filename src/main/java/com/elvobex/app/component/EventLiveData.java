/*
 * MutableLiveData that delivers to an observer only those values set after it registered, so
 * one-shot events are not replayed when an observer subscribes or resubscribes.
 */
package com.elvobex.app.component;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class EventLiveData<T> extends MutableLiveData<T> {

    private static final int INITIAL_VERSION = -1;
    /**
     * Counts setValue calls; it starts at -1, so the first value makes it 0.
     */
    private int version = INITIAL_VERSION;

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
        // The wrapper captures the current version, so a value already present is not delivered on
        // subscription.
        super.observe(owner, new ObserverWrapper<>(this, observer));
    }

    @Override
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }

    // Forwards only values set after the observer was registered
    private static class ObserverWrapper<T> implements Observer<T> {

        private final EventLiveData<T> outer;
        private final Observer<T> observer;
        private int lastVersion;

        public ObserverWrapper(EventLiveData<T> outer, Observer<T> observer) {
            this.outer = outer;
            this.observer = observer;
            this.lastVersion = outer.version;
        }

        @Override
        public void onChanged(@Nullable T value) {
            // LiveData redelivers its current value when an observer becomes active again.
            // Comparing versions filters that out: registered at 3, setValue makes 4 and it is
            // delivered, and a later redelivery of 4 is skipped.
            if (lastVersion >= outer.version) {
                return;
            }
            lastVersion = outer.version;
            observer.onChanged(value);
        }
    }
}
