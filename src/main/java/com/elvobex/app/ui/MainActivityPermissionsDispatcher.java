package com.elvobex.app.ui;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runs MainActivity's @NeedsPermission method once its permission is held, else asks for it and
 * runs that method or the @OnPermissionDenied one on the answer.
 */
final class MainActivityPermissionsDispatcher {
  private static final int REQUEST_SELECTPHOTO = 0;

  private static final String[] PERMISSION_SELECTPHOTO =
      new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private MainActivityPermissionsDispatcher() {
  }

  static void selectPhotoWithCheck(MainActivity target) {
    if (ContextCompat.checkSelfPermission(target, PERMISSION_SELECTPHOTO[0])
        == PackageManager.PERMISSION_GRANTED) {
      target.selectPhoto();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SELECTPHOTO, REQUEST_SELECTPHOTO);
    }
  }

  static void onRequestPermissionsResult(MainActivity target, int requestCode,
      int[] grantResults) {
    if (requestCode != REQUEST_SELECTPHOTO) {
      return;
    }
    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      target.selectPhoto();
    } else {
      target.onStoragePermissionDenied();
    }
  }
}
