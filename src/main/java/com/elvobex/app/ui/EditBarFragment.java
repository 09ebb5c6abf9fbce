/*
 * Three bound clicks each set a Void event on the MainViewModel shared with the activity. The
 * photo, filter and sticker flows then start wherever those events are observed.
 */
package com.elvobex.app.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.OnClick;

import com.elvobex.app.R;
import com.elvobex.app.viewmodel.MainViewModel;

/**
 * The bar shown while no filter or sticker is being chosen. Its buttons only post requests, which
 * MainActivity answers.
 */
public class EditBarFragment extends BaseFragment {
  MainViewModel mainViewModel;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Scoped to the activity rather than this fragment, so the events reach the same instance the
    // activity observes. activity is set in onAttach, which runs before onCreate.
    mainViewModel = ViewModelProviders.of(activity).get(MainViewModel.class);
  }

  @OnClick(R.id.tv_photo) public void selectPhoto() {
    mainViewModel.storagePermissionRequested.setValue(null);
  }

  @OnClick(R.id.tv_filter) public void selectFilter() {
    mainViewModel.filterRequested.setValue(null);
  }

  @OnClick(R.id.tv_sticker) public void selectSticker() {
    mainViewModel.stickerDialogRequested.setValue(null);
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_edit_bar;
  }
}
