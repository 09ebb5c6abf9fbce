/*
 * Decodes the picked photo once, then redraws the preview whenever a filter or sticker event
 * arrives on the shared MainViewModel. photo keeps the plain decode, shownPhoto the filtered
 * result and sticker the overlay. Confirming hands shownPhoto and sticker to
 * StickerCatalog.saveCollage, whose result comes back through collage. Every observer is tied to
 * this fragment's lifecycle.
 */
package com.elvobex.app.ui;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.elvobex.app.R;
import com.elvobex.app.component.ErrorInfo;
import com.elvobex.app.component.ResourceObserver;
import com.elvobex.app.component.TaskLiveData;
import com.elvobex.app.loader.StickerCatalog;
import com.elvobex.app.model.FilterInfo;
import com.elvobex.app.model.StickerInfo;
import com.elvobex.app.view.Toaster;
import com.elvobex.app.viewmodel.MainViewModel;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Shows photoFile through the chosen filter, with the chosen sticker centred over it. Confirming
 * the sticker saves both as a new photo, which then takes this photo's place.
 */
public class EditPhotoFragment extends BaseFragment {
  MainViewModel mainViewModel;
  GPUImage gpuImage;
  /**
   * Result channel for saveCollage, observed below for the saved file or an error.
   */
  TaskLiveData<File> collage = new TaskLiveData<>();

  /**
   * The photo as decoded from photoFile, never filtered. Each filter is applied to it afresh, so
   * switching filters never stacks them.
   */
  Bitmap photo;
  /**
   * What the photo view shows and what a collage is built from: either photo itself or its
   * filtered copy.
   */
  Bitmap shownPhoto;
  /**
   * The decoded sticker overlay, or null when none is shown; stickerConfirmed does nothing while
   * it is null.
   */
  Bitmap sticker;

  @BindView(R.id.iv_photo) ImageView mPhotoIv;
  @BindView(R.id.iv_sticker) ImageView mStickerIv;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    mainViewModel = ViewModelProviders.of(activity).get(MainViewModel.class);
    gpuImage = new GPUImage(activity);
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Runs after the views are bound and decodes at full size. photoFile must already be set in
    // the view model, or getAbsolutePath fails on null.
    photo = BitmapFactory.decodeFile(mainViewModel.photoFile.getAbsolutePath());
    // Applies the filter already chosen, so a recreated fragment shows it before any new filter
    // event arrives.
    showFilter(mainViewModel.selectedFilter);

    mainViewModel.filterLiveData.observe(this, new Observer<FilterInfo>() {
      @Override public void onChanged(@Nullable FilterInfo filter) {
        showFilter(filter);
      }
    });

    Observer<StickerInfo> stickerObserver = new Observer<StickerInfo>() {
      @Override public void onChanged(@Nullable StickerInfo stickerInfo) {
        showSticker(stickerInfo);
      }
    };
    // A sticker chosen in the dialog and one picked in the sticker bar replace the overlay in the
    // same way.
    mainViewModel.stickerSelected.observe(this, stickerObserver);
    mainViewModel.stickerBarLiveData.observe(this, stickerObserver);

    mainViewModel.stickerCancelled.observe(this, new Observer<Void>() {
      @Override public void onChanged(@Nullable Void aVoid) {
        showSticker(null);
      }
    });

    mainViewModel.stickerConfirmed.observe(this, new Observer<Void>() {
      @Override public void onChanged(@Nullable Void aVoid) {
        if (sticker != null) {
          StickerCatalog.saveCollage(collage, shownPhoto, sticker);
        }
      }
    });

    // The saved collage is handed on as a newly picked photo, which replaces this fragment.
    collage.observe(this, new ResourceObserver<File>() {
      @Override public void onSuccess(File file) {
        Toaster.show("Saved in " + file.getAbsolutePath());
        mainViewModel.photoSelected.setValue(file);
      }

      @Override public void onError(ErrorInfo error) {
        Toaster.show(error.message);
      }
    });
  }

  /**
   * A null filter shows the photo as it is.
   */
  private void showFilter(FilterInfo filter) {
    shownPhoto = photo;
    if (filter != null) {
      gpuImage.setFilter(filter.filter);
      shownPhoto = gpuImage.getBitmapWithFilterApplied(photo);
    }
    mPhotoIv.setImageBitmap(shownPhoto);
  }

  /**
   * A null sticker, or one whose asset can't be read, takes the sticker off.
   */
  private void showSticker(StickerInfo stickerInfo) {
    sticker = null;
    if (stickerInfo != null) {
      // try-with-resources closes the asset stream even when opening or decoding fails partway.
      try (InputStream is = activity.getAssets().open(stickerInfo.name)) {
        sticker = BitmapFactory.decodeStream(is);
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    mStickerIv.setImageBitmap(sticker);
    mStickerIv.setVisibility(sticker == null ? View.GONE : View.VISIBLE);
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_edit_photo;
  }
}
