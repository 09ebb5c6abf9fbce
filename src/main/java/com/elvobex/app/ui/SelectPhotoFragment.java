/*
 * Offers a bottom-docked dialog with two ways to get a photo: picking an image from another app or
 * capturing one with a camera app. Both paths write to the same fixed file name in the pictures
 * directory. publishPhoto then downsamples that file, applies its EXIF rotation, writes it back
 * over itself and posts it on MainViewModel.photoSelected. MainActivity reacts by closing this
 * dialog and opening the editor, so a failure anywhere only prints a stack trace and leaves the
 * dialog open. The camera's output file is kept in SelectPhotoViewModel between launching the
 * camera and receiving its result.
 */
package com.elvobex.app.ui;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.elvobex.app.R;
import com.elvobex.app.util.BitmapUtils;
import com.elvobex.app.util.FileUtils;
import com.elvobex.app.viewmodel.MainViewModel;
import com.elvobex.app.viewmodel.SelectPhotoViewModel;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class SelectPhotoFragment extends BaseDialogFragment {
  public static final String TAG = "SelectPhotoFragment";
  /**
   * Width and height bound passed to decodeSampledBitmap for the stored photo.
   */
  public static final int PHOTO_SIZE = 1000;

  /**
   * Request codes that tell the two activity results apart in onActivityResult.
   */
  public static final int REQUEST_PICK_PHOTO = 1;
  public static final int REQUEST_CAPTURE_PHOTO = 2;

  MainViewModel mainViewModel;
  SelectPhotoViewModel selectPhotoViewModel;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Applies DialogFromBottom as the dialog theme, without a title bar.
    setStyle(STYLE_NO_TITLE, R.style.DialogFromBottom);

    mainViewModel = ViewModelProviders.of(activity).get(MainViewModel.class);
    selectPhotoViewModel = ViewModelProviders.of(this).get(SelectPhotoViewModel.class);
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // The dialog exists by this point, so its window can be docked to the bottom edge, stretched
    // to full width and sized in height to its content.
    Window window = getDialog().getWindow();
    window.setGravity(Gravity.BOTTOM);

    WindowManager.LayoutParams params = window.getAttributes();
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(params);
  }

  @OnClick(R.id.cl_album) public void onClickAlbum() {
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.setType("image/*");

    // If no installed app can return an image, the click does nothing.
    if (intent.resolveActivity(activity.getPackageManager()) != null) {
      startActivityForResult(Intent.createChooser(intent, "Select Photo"), REQUEST_PICK_PHOTO);
    }
  }

  @OnClick(R.id.cl_camera) public void onClickCamera() {
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    // With no camera app to handle the intent, the click does nothing.
    if (intent.resolveActivity(activity.getPackageManager()) == null) {
      return;
    }

    try {
      // Kept in the view model, which survives a configuration change, because the camera writes
      // to this file and handleCameraResult reads it back when the result returns.
      selectPhotoViewModel.tempPhotoFile = FileUtils.createTempJpegFile();
    } catch (IOException e) {
      // Error occurred while creating the File
    }
    if (selectPhotoViewModel.tempPhotoFile != null) {
      // The file is shared with the camera app as a content URI through FileProvider; the
      // authority string must match the provider declared for the app.
      Uri photoUri = FileProvider.getUriForFile(activity, "com.elvobex.photo.fileprovider",
          selectPhotoViewModel.tempPhotoFile);

      intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
      startActivityForResult(intent, REQUEST_CAPTURE_PHOTO);
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Cancelled or failed pickers return here without touching the current photo.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }

    switch (requestCode) {
      case REQUEST_PICK_PHOTO:
        handleGalleryResult(data);
        break;
      case REQUEST_CAPTURE_PHOTO:
        handleCameraResult();
        break;
    }
  }

  private void handleGalleryResult(Intent data) {
    Uri contentUri = data.getData();
    try {
      InputStream is = activity.getContentResolver().openInputStream(contentUri);
      // The picked content is copied into the app's own file so the later steps can read and
      // rewrite it by path.
      File photoFile = new File(FileUtils.getPicturesDirectory(), "EDIT_PHOTO_FILE");

      FileUtils.writeStreamToFile(is, photoFile);
      publishPhoto(photoFile);
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }

  private void handleCameraResult() {
    if (selectPhotoViewModel.tempPhotoFile != null) {
      try {
        // Registers the captured picture with the media scanner before it is copied into the
        // working file.
        FileUtils.scanMediaFile(selectPhotoViewModel.tempPhotoFile.getAbsolutePath());
        File photoFile = new File(FileUtils.getPicturesDirectory(), "EDIT_PHOTO_FILE");

        FileUtils.copyFile(selectPhotoViewModel.tempPhotoFile, photoFile);
        publishPhoto(photoFile);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  private void publishPhoto(File photoFile) {
    try {
      // Rotation is read first, because the next steps replace the file's contents with the
      // decoded, rotated pixels.
      int rotation = BitmapUtils.getExifRotation(photoFile);
      Bitmap bitmap =
          BitmapUtils.decodeSampledBitmap(photoFile.getAbsolutePath(), PHOTO_SIZE, PHOTO_SIZE);
      Bitmap rotatedBitmap = BitmapUtils.rotateBitmap(bitmap, rotation);
      BitmapUtils.saveBitmap(rotatedBitmap, photoFile);
      // Posting is the last step, so observers only ever receive a file that has been fully
      // rewritten.
      mainViewModel.photoSelected.setValue(photoFile);
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_select_photo;
  }
}
