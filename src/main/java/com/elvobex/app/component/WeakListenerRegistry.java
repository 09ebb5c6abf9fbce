/*
 * One-shot broadcast: listeners are held weakly, and notifyListeners calls onNotify on each
 * still-reachable one. It then clears the list, so each registration fires at most once.
 */
package com.elvobex.app.component;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class WeakListenerRegistry {

    private ArrayList<WeakReference<Listener>> listeners = new ArrayList<>();

    public void register(Listener listener) {
        listeners.add(new WeakReference<>(listener));
    }

    public void notifyListeners() {
        if (listeners.size() == 0) {
            return;
        }
        for (WeakReference<Listener> listenerRef : listeners) {
            Listener listener = listenerRef.get();
            if (listener != null) {
                listener.onNotify();
            }
        }
        listeners.clear();
    }

    public static interface Listener {

        void onNotify();
    }
}
