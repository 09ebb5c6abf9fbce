/*
 * Result of a LiveTask holding either data or an ErrorInfo, plus a handled flag that
 * ResourceObserver uses to deliver it once.
 */
package com.elvobex.app.component;

public class Resource<T> {

    public T data;
    public ErrorInfo error;

    boolean handled = false;

    public Resource(ErrorInfo error) {
        this.error = error;
    }

    public Resource(T data) {
        this.data = data;
    }

    boolean isHandled() {
        return handled;
    }

    void setHandled(boolean handled) {
        this.handled = handled;
    }

}
