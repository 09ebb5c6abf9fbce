/*
 * Drives the filter bar of the main activity with a 400x300 red photo. Opening it swaps the bar
 * container to FilterBarFragment, tapping an item sets the shared view model's selectedFilter and
 * redraws the photo, and confirm or cancel returns to EditBarFragment. Without a photo, the filter
 * button shows a toast and opens the photo picker instead. The filter list lives in the activity's
 * view model, so reopening the bar reuses the same FilterInfo objects and keeps the highlighted
 * choice.
 */
package com.elvobex.app.ui;

import android.Manifest;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.elvobex.app.R;
import com.elvobex.app.model.FilterInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.elvobex.app.TestSupport.idle;
import static com.elvobex.app.TestSupport.jpeg;
import static com.elvobex.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FilterBarTest {
  MainActivity activity;

  @Before public void setUp() {
    activity = Robolectric.setupActivity(MainActivity.class);
  }

  void pickPhoto() throws Exception {
    // Setting photoSelected directly skips the picker; idle lets its observers load the photo.
    activity.viewModel.photoSelected.setValue(
        jpeg(new File(activity.getCacheDir(), "photo.jpg"), 400, 300, Color.RED));
    idle();
  }

  RecyclerView openBar() {
    activity.findViewById(R.id.tv_filter).performClick();
    idle();
    final RecyclerView rv = activity.findViewById(R.id.rv);
    // Waits for all ten filters and more than two laid-out children, since item() needs view
    // holders up to position 2.
    waitFor(() -> rv.getAdapter().getItemCount() == 10 && rv.getChildCount() > 2);
    return rv;
  }

  View item(RecyclerView rv, int position) {
    // findViewHolderForAdapterPosition gives null for an item that is not laid out, which is why
    // openBar waits first.
    return rv.findViewHolderForAdapterPosition(position).itemView;
  }

  void tap(View view) {
    view.performClick();
    idle();
  }

  @Test public void tappedFilterIsShownOnThePhotoAndConfirmGoesBack() throws Exception {
    pickPhoto();
    RecyclerView rv = openBar();
    assertTrue(activity.fragmentManager.findFragmentById(R.id.fl_bar) instanceof FilterBarFragment);
    ImageView photo = activity.findViewById(R.id.iv_photo);
    // The bitmap object itself is kept, to show a filter swaps in a new bitmap rather than just
    // leaving one present.
    Object before = ((BitmapDrawable) photo.getDrawable()).getBitmap();

    tap(item(rv, 2));

    assertSame(activity.viewModel.filters.get(2), activity.viewModel.selectedFilter);
    assertEquals("Cute", activity.viewModel.selectedFilter.name);
    assertNotSame(before, ((BitmapDrawable) photo.getDrawable()).getBitmap());
    tap(activity.findViewById(R.id.iv_confirm));
    assertTrue(activity.fragmentManager.findFragmentById(R.id.fl_bar) instanceof EditBarFragment);
    assertSame(activity.viewModel.filters.get(2), activity.viewModel.selectedFilter);
  }

  @Test public void filterWithoutPhotoOpensThePicker() {
    // With the storage permission granted, the picker opens without a permission prompt.
    shadowOf(activity).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    tap(activity.findViewById(R.id.tv_filter));
    assertEquals("Please select a photo", ShadowToast.getTextOfLatestToast());
    assertNotNull(activity.fragmentManager.findFragmentByTag(SelectPhotoFragment.TAG));
    assertTrue(activity.fragmentManager.findFragmentById(R.id.fl_bar) instanceof EditBarFragment);
  }

  @Test public void highlightFollowsTaps() throws Exception {
    pickPhoto();
    RecyclerView rv = openBar();
    // A background marks the highlighted item; position 0 starts highlighted.
    assertNotNull(item(rv, 0).getBackground());

    tap(item(rv, 1));
    assertNull(item(rv, 0).getBackground());
    assertNotNull(item(rv, 1).getBackground());
  }

  @Test public void listLoadsOnceAndKeepsItsChoice() throws Exception {
    pickPhoto();
    RecyclerView rv = openBar();
    FilterInfo first = activity.viewModel.filters.get(0);
    tap(item(rv, 1));
    tap(activity.findViewById(R.id.iv_cancel));

    rv = openBar();
    FilterBarFragment bar = (FilterBarFragment) activity.fragmentManager.findFragmentById(R.id.fl_bar);
    // On the second opening the fragment's own filters live data stays unset and the activity's
    // list keeps the same first object, so the list is built once.
    assertNull(bar.filterBarViewModel.filters.getValue());
    assertSame(first, activity.viewModel.filters.get(0));
    // The choice made before cancelling, position 1, is still highlighted.
    assertNotNull(item(rv, 1).getBackground());
  }
}
