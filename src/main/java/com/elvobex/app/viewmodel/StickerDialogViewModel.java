/*
 * Keeps the catalog's task-backed live data in a view model so it survives configuration changes,
 * and cancels that task when the model is cleared.
 */
package com.elvobex.app.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.elvobex.app.component.Envelope;
import com.elvobex.app.component.TaskLiveData;

import java.util.ArrayList;

public class StickerDialogViewModel extends ViewModel {

    public TaskLiveData<ArrayList<Envelope>> catalog = new TaskLiveData<>();

    @Override
    protected void onCleared() {
        // Cancelling here keeps a pending load from running on after the owning screen is gone.
        catalog.cancel();
    }
}
