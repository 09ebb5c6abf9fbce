/*
 * Registers one resolvable activity for both the image-picking and camera intents, then drives
 * photo selection in the main activity through SelectPhotoFragment. A gallery result is read from
 * a content URI, and a camera result from the picker's tempPhotoFile. In both cases the picker
 * closes, EditPhotoFragment shows the decoded photo, and photoFile becomes EDIT_PHOTO_FILE in the
 * pictures directory. Other tests cover a denied storage permission, a repeated click and a
 * cancelled result.
 */
package com.elvobex.app.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.elvobex.app.R;
import com.elvobex.app.util.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;

import static com.elvobex.app.TestSupport.idle;
import static com.elvobex.app.TestSupport.jpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectPhotoTest {
  MainActivity activity;
  ShadowActivity shadow;

  @Before public void setUp() {
    Application app = RuntimeEnvironment.getApplication();
    // The test stands in for the gallery and camera apps.
    ResolveInfo info = new ResolveInfo();
    info.activityInfo = new ActivityInfo();
    info.activityInfo.packageName = "photos";
    info.activityInfo.name = "photos.Pick";
    // Both intents resolve to this one entry, so the started-activity requests have a target in
    // the test.
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(
        new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), info);
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), info);
    activity = Robolectric.setupActivity(MainActivity.class);
    shadow = shadowOf(activity);
  }

  void clickPhoto() {
    activity.findViewById(R.id.tv_photo).performClick();
    idle();
  }

  SelectPhotoFragment picker() {
    return (SelectPhotoFragment) activity.getSupportFragmentManager().findFragmentByTag(SelectPhotoFragment.TAG);
  }

  /**
   * Each test writes a picture of a different width, so the width shows which picture reached the
   * screen.
   */
  void assertEditing(int width) {
    assertNull(picker());
    assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_photo) instanceof EditPhotoFragment);
    ImageView photo = activity.findViewById(R.id.iv_photo);
    Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
    assertEquals(width, shown.getWidth());
    assertEquals(new File(FileUtils.getPicturesDirectory(), "EDIT_PHOTO_FILE"), activity.viewModel.photoFile);
  }

  @Test public void galleryPhotoIsShownForEditing() throws Exception {
    shadow.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    clickPhoto();
    picker().getDialog().findViewById(R.id.cl_album).performClick();
    Intent request = shadow.getNextStartedActivityForResult().intent;
    // The gallery request is wrapped in a chooser intent.
    assertEquals(Intent.ACTION_CHOOSER, request.getAction());

    File picture = jpeg(new File(activity.getCacheDir(), "p.jpg"), 120, 80, Color.RED);
    Uri uri = Uri.parse("content://photos/1");
    // The content resolver serves the JPEG bytes for this URI, as a gallery app would supply them.
    shadowOf(activity.getContentResolver()).registerInputStream(uri, new FileInputStream(picture));
    shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
    idle();

    assertEditing(120);
  }

  @Test public void cameraPhotoIsShownForEditing() throws Exception {
    shadow.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    clickPhoto();
    picker().getDialog().findViewById(R.id.cl_camera).performClick();
    Intent request = shadow.getNextStartedActivityForResult().intent;
    Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    // The camera is handed a URI from the app's file provider rather than a plain file path.
    assertEquals("com.elvobex.photo.fileprovider", output.getAuthority());

    // Writing into tempPhotoFile plays the camera's part; the result intent is null, so the app
    // must read that file.
    jpeg(picker().selectPhotoViewModel.tempPhotoFile, 90, 60, Color.BLUE);
    shadow.receiveResult(request, Activity.RESULT_OK, null);
    idle();

    assertEditing(90);
  }

  @Test public void deniedPermissionStillOpensThePicker() {
    clickPhoto();
    assertNull(picker());
    // Request code 0 with a denied result; the picker opens anyway.
    activity.onRequestPermissionsResult(0, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
        new int[] {PackageManager.PERMISSION_DENIED});
    idle();
    assertNotNull(picker());
  }

  @Test public void secondRequestStacksNoSecondPicker() {
    shadow.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    clickPhoto();
    // The second click must not stack another picker dialog.
    clickPhoto();
    int pickers = 0;
    for (Object fragment : activity.getSupportFragmentManager().getFragments()) {
      pickers += fragment instanceof SelectPhotoFragment ? 1 : 0;
    }
    assertEquals(1, pickers);
  }

  @Test public void cancelledResultChangesNothing() {
    shadow.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    clickPhoto();
    picker().getDialog().findViewById(R.id.cl_album).performClick();
    shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
    idle();
    // A cancelled result leaves photoFile null and keeps the picker open for another try.
    assertNull(activity.viewModel.photoFile);
    assertNotNull(picker());
  }
}
