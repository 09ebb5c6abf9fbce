package com.elvobex.app.viewmodel;

import android.arch.lifecycle.ViewModel;

import java.io.File;

public class SelectPhotoViewModel extends ViewModel {

    /**
     * The file the camera app writes to.
     */
    public File tempPhotoFile;
}
