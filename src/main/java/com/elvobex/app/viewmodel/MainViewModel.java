/*
 * Plain fields hold the photo being edited and the current choices. Each EventLiveData carries one
 * kind of request or selection between the activity and its fragments, and Void events carry no
 * payload and are posted with null. resetEdit clears the per-photo choices but keeps the filter
 * and sticker lists.
 */
package com.elvobex.app.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.elvobex.app.component.EventLiveData;
import com.elvobex.app.model.FilterInfo;
import com.elvobex.app.model.StickerInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * Activity-scoped state of the editor, and the events its screens post to each other.
 */
public class MainViewModel extends ViewModel {

    /**
     * Must be set before EditPhotoFragment is shown, since it decodes this file in
     * onActivityCreated.
     */
    public File photoFile;
    public File thumbnailFile;

    public ArrayList<FilterInfo> filters = new ArrayList<>();
    public FilterInfo selectedFilter;

    public ArrayList<StickerInfo> stickerGroup = new ArrayList<>();
    public StickerInfo selectedSticker;

    public EventLiveData<Void> storagePermissionRequested = new EventLiveData<>();
    public EventLiveData<Void> filterRequested = new EventLiveData<>();
    public EventLiveData<Void> stickerDialogRequested = new EventLiveData<>();
    public EventLiveData<Void> filterCancelled = new EventLiveData<>();
    public EventLiveData<Void> filterConfirmed = new EventLiveData<>();
    public EventLiveData<Void> stickerCancelled = new EventLiveData<>();
    public EventLiveData<Void> stickerConfirmed = new EventLiveData<>();

    public EventLiveData<File> photoSelected = new EventLiveData<>();
    /**
     * Carries each filter tapped in the bar; EditPhotoFragment redraws on every value, and null
     * means no filter.
     */
    public EventLiveData<FilterInfo> filterLiveData = new EventLiveData<>();
    public EventLiveData<StickerInfo> stickerSelected = new EventLiveData<>();
    public EventLiveData<StickerInfo> stickerBarLiveData = new EventLiveData<>();

    /**
     * Forgets what was made or chosen for the previous photo.
     */
    public void resetEdit() {
        thumbnailFile = null;
        selectedFilter = null;
        selectedSticker = null;
    }
}
