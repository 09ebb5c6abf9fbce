/*
 * Holds the filter bar's list load and calls cancel on that load when the view model is cleared.
 */
package com.elvobex.app.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.elvobex.app.component.TaskLiveData;
import com.elvobex.app.model.FilterInfo;

import java.util.ArrayList;

public class FilterBarViewModel extends ViewModel {

    public TaskLiveData<ArrayList<FilterInfo>> filters = new TaskLiveData<>();

    @Override
    protected void onCleared() {
        filters.cancel();
    }
}
