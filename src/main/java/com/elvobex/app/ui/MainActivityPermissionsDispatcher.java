package com.elvobex.app.ui;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runs MainActivity's @NeedsPermission method once its permission is held, else asks for it and
 * runs that method or the @OnPermissionDenied one on the answer.
 */
final class MainActivityPermissionsDispatcher {
  private static final int REQUEST_APPLYLOCALE = 0;

  private static final String[] PERMISSION_APPLYLOCALE =
      new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private MainActivityPermissionsDispatcher() {
  }

  static void applyLocaleWithCheck(MainActivity target) {
    if (ContextCompat.checkSelfPermission(target, PERMISSION_APPLYLOCALE[0])
        == PackageManager.PERMISSION_GRANTED) {
      target.applyLocale();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_APPLYLOCALE, REQUEST_APPLYLOCALE);
    }
  }

  static void onRequestPermissionsResult(MainActivity target, int requestCode,
      int[] grantResults) {
    if (requestCode != REQUEST_APPLYLOCALE) {
      return;
    }
    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      target.applyLocale();
    } else {
      target.onStoragePermissionDenied();
    }
  }
}
