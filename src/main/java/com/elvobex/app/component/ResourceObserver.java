/*
 * Raw Observer that casts each value to Resource<T> and routes it through onBegin and then onError
 * or onSuccess.
 */
package com.elvobex.app.component;

import android.arch.lifecycle.Observer;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;

public abstract class ResourceObserver<T> implements Observer {

    @Override
    @MainThread
    @SuppressWarnings("unchecked")
    public void onChanged(@Nullable Object value) {
        handleResource((Resource<T>) value);
    }

    public abstract void onSuccess(T data);

    public abstract void onError(ErrorInfo error);

    public void onBegin() {

    }

    @MainThread
    public void handleResource(@Nullable Resource<T> resource) {
        if (resource == null) {
            return;
        }

        // Each resource is delivered only once
        if (resource.isHandled()) {
            return;
        }

        // It is marked before the callbacks run, so a second observer or a redelivered value skips
        // it even if a callback throws.
        resource.setHandled(true);

        onBegin();

        // An error takes precedence; a success may carry null data.
        if (resource.error != null) {
            onError(resource.error);
        } else {
            onSuccess(resource.data);
        }
    }
}
