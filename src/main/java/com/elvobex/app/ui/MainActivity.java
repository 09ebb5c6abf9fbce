/*
 * Hosts the editor screen as two containers, a photo area and a bar area, and makes later screen
 * changes in response to events posted on the activity-scoped MainViewModel. On first creation it
 * places HomeFragment and EditBarFragment. After that, observers swap the bar between
 * EditBarFragment, FilterBarFragment and StickerBarFragment, and replace the photo area with
 * EditPhotoFragment once a photo arrives. Choosing a photo goes through a storage permission check
 * and then SelectPhotoFragment, whose result comes back as photoSelected. An interstitial ad is
 * shown each time a sticker is picked.
 */
package com.elvobex.app.ui;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.elvobex.app.R;
import com.elvobex.app.component.InterstitialAdManager;
import com.elvobex.app.model.StickerInfo;
import com.elvobex.app.util.FileUtils;
import com.elvobex.app.view.Toaster;
import com.elvobex.app.viewmodel.MainViewModel;
import com.google.android.gms.ads.MobileAds;

import java.io.File;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * Main activity for the app.
 */
@RuntimePermissions
public class MainActivity extends BaseActivity {
  MainViewModel viewModel;
  FragmentManager fragmentManager;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    viewModel = ViewModelProviders.of(this).get(MainViewModel.class);

    setContentView(R.layout.activity_main);

    // The ad SDK is set up on each activity creation, followed by the interstitial manager that
    // the stickerSelected observer calls showAd on.
    MobileAds.initialize(this, getString(R.string.admob_app_id));
    InterstitialAdManager.getInstance().init(activity);

    fragmentManager = getSupportFragmentManager();
    // The fragment manager restores its fragments after recreation, so adding them again then
    // would stack duplicates in each container.
    if (savedInstanceState == null) {
      // commitAllowingStateLoss lets the change go through even after the activity state was
      // saved, accepting that it may be lost on restore.
      fragmentManager.beginTransaction()
          .add(R.id.fl_photo, new HomeFragment(), "HomeFragment")
          .commitAllowingStateLoss();

      fragmentManager.beginTransaction()
          .add(R.id.fl_bar, new EditBarFragment(), "EditBarFragment")
          .commitAllowingStateLoss();
    }

    viewModel.storagePermissionRequested.observe(this, new Observer<Void>() {
      @Override public void onChanged(@Nullable Void aVoid) {
        // The dispatcher calls selectPhoto when storage permission is granted, or once the user
        // grants it, and calls onStoragePermissionDenied otherwise; both open the photo dialog.
        MainActivityPermissionsDispatcher.selectPhotoWithCheck(MainActivity.this);
      }
    });

    viewModel.filterRequested.observe(this, new Observer<Void>() {
      @Override public void onChanged(@Nullable Void aVoid) {
        // With no valid photo file the filter bar has nothing to work on, so the request is turned
        // into the photo-picking flow instead.
        if (!FileUtils.isValidFile(viewModel.photoFile)) {
          Toaster.show("Please select a photo");
          viewModel.storagePermissionRequested.setValue(null);
          return;
        }

        fragmentManager.beginTransaction()
            .replace(R.id.fl_bar, new FilterBarFragment(), FilterBarFragment.TAG)
            .commitAllowingStateLoss();
      }
    });

    viewModel.stickerDialogRequested.observe(this, new Observer<Void>() {
      @Override public void onChanged(@Nullable Void aVoid) {
        // Without this check, a quick second request would stack another dialog over the first.
        if (fragmentManager.findFragmentByTag("StickerDialogFragment") != null) {
          return;
        }

        FragmentTransaction ft = fragmentManager.beginTransaction();
        DialogFragment newDialog = new StickerDialogFragment();
        newDialog.show(ft, "StickerDialogFragment");
      }
    });

    // This event and the three after it all put EditBarFragment back in the bar area, so
    // cancelling and confirming look the same at this level.
    viewModel.filterCancelled.observe(this, new Observer<Void>() {
      @Override public void onChanged(@Nullable Void aVoid) {
        fragmentManager.beginTransaction()
            .replace(R.id.fl_bar, new EditBarFragment(), "EditBarFragment")
            .commitAllowingStateLoss();
      }
    });

    viewModel.filterConfirmed.observe(this, new Observer<Void>() {
      @Override public void onChanged(@Nullable Void aVoid) {
        fragmentManager.beginTransaction()
            .replace(R.id.fl_bar, new EditBarFragment(), "EditBarFragment")
            .commitAllowingStateLoss();
      }
    });

    viewModel.stickerCancelled.observe(this, new Observer<Void>() {
      @Override public void onChanged(@Nullable Void aVoid) {
        fragmentManager.beginTransaction()
            .replace(R.id.fl_bar, new EditBarFragment(), "EditBarFragment")
            .commitAllowingStateLoss();
      }
    });

    viewModel.stickerConfirmed.observe(this, new Observer<Void>() {
      @Override public void onChanged(@Nullable Void aVoid) {
        fragmentManager.beginTransaction()
            .replace(R.id.fl_bar, new EditBarFragment(), "EditBarFragment")
            .commitAllowingStateLoss();
      }
    });

    viewModel.stickerSelected.observe(this, new Observer<StickerInfo>() {
      @Override public void onChanged(@Nullable StickerInfo stickerInfo) {
        DialogFragment dialog =
            (DialogFragment) fragmentManager.findFragmentByTag("StickerDialogFragment");
        if (dialog != null) {
          dialog.dismiss();
        }

        // selectedSticker and stickerGroup must be set before StickerBarFragment is created,
        // because its onActivityCreated builds its adapter on stickerGroup and scrolls to
        // selectedSticker. stickerGroup is refilled in place, so it stays the same list object.
        viewModel.selectedSticker = stickerInfo;
        viewModel.stickerGroup.clear();
        viewModel.stickerGroup.addAll(stickerInfo.group);
        fragmentManager.beginTransaction()
            .replace(R.id.fl_bar, new StickerBarFragment(), "StickerBarFragment")
            .commitAllowingStateLoss();

        InterstitialAdManager.getInstance().showAd();
      }
    });

    viewModel.photoSelected.observe(this, new Observer<File>() {
      @Override public void onChanged(@Nullable File file) {
        // The file is stored and resetEdit called for each newly chosen photo, before
        // EditPhotoFragment replaces the photo area.
        viewModel.photoFile = file;
        viewModel.resetEdit();

        // The picker dialog is still open when its result arrives, so it is closed here before the
        // editor is shown.
        DialogFragment oldDialog =
            (DialogFragment) fragmentManager.findFragmentByTag(SelectPhotoFragment.TAG);

        if (oldDialog != null) {
          oldDialog.dismiss();
        }

        fragmentManager.beginTransaction()
            .replace(R.id.fl_photo, new EditPhotoFragment(), "EditPhotoFragment")
            .commitAllowingStateLoss();
      }
    });
  }

  @Override public void onBackPressed() {
    // Sends the whole task to the background instead of finishing; with false this works only when
    // this activity is the root of its task.
    moveTaskToBack(false);
  }

  @NeedsPermission("android.permission.WRITE_EXTERNAL_STORAGE") void selectPhoto() {
    showSelectPhotoDialog();
  }

  /**
   * Forwards the result to the dispatcher so it can call selectPhoto or onStoragePermissionDenied.
   */
  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
  }

  /**
   * A denial opens the same dialog as a grant does.
   */
  @OnPermissionDenied("android.permission.WRITE_EXTERNAL_STORAGE") void onStoragePermissionDenied() {
    showSelectPhotoDialog();
  }

  /**
   * The tag lookup keeps a second picker from opening if the request fires again while one is
   * showing.
   */
  private void showSelectPhotoDialog() {
    if (fragmentManager.findFragmentByTag(SelectPhotoFragment.TAG) != null) {
      return;
    }

    FragmentTransaction ft = fragmentManager.beginTransaction();
    DialogFragment newDialog = new SelectPhotoFragment();
    newDialog.show(ft, SelectPhotoFragment.TAG);
  }
}
