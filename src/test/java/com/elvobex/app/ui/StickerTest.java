/*
 * Puts a 400x300 white photo into the main activity, opens the sticker dialog, waits for its
 * entries and taps the first sticker. That tap closes the dialog, shows StickerBarFragment and
 * overlays the sticker on the photo. Confirming draws the sticker centred into a new photo file
 * and returns to EditBarFragment. Cancelling hides the sticker and keeps the original file. Taps
 * in the bar move the highlight and swap the overlay.
 */
package com.elvobex.app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvobex.app.R;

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

@RunWith(RobolectricTestRunner.class)
public class StickerTest {
  MainActivity activity;
  File photo;
  View sticker;

  @Before public void setUp() throws Exception {
    activity = Robolectric.setupActivity(MainActivity.class);
    photo = jpeg(new File(activity.getCacheDir(), "photo.jpg"), 400, 300, Color.WHITE);
    activity.viewModel.photoSelected.setValue(photo);
    idle();
    tap(activity.findViewById(R.id.tv_sticker));
    StickerDialogFragment dialog =
        (StickerDialogFragment) activity.fragmentManager.findFragmentByTag("StickerDialogFragment");
    // 163 items match the catalog: seven section headers plus 5x20 + 2x28 = 156 stickers; more
    // than one child ensures position 1 has a view holder.
    waitFor(() -> dialog.mRv.getAdapter().getItemCount() == 163 && dialog.mRv.getChildCount() > 1);
    // Position 0 is the first section header, so position 1 is the first sticker,
    // bts1/bts_type1_01.png.
    tap(dialog.mRv.findViewHolderForAdapterPosition(1).itemView);
    sticker = activity.findViewById(R.id.iv_sticker);
  }

  void tap(View view) {
    view.performClick();
    idle();
  }

  static void assertColor(int expected, int actual) {
    // Sums the per-channel differences and accepts anything under 40, leaving room for JPEG
    // compression shifting colours.
    assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual))
        + Math.abs(Color.green(expected) - Color.green(actual))
        + Math.abs(Color.blue(expected) - Color.blue(actual)) < 40);
  }

  @Test public void confirmedStickerIsSavedCentredOnThePhoto() {
    assertNull(activity.fragmentManager.findFragmentByTag("StickerDialogFragment"));
    assertTrue(activity.fragmentManager.findFragmentById(R.id.fl_bar) instanceof StickerBarFragment);
    assertEquals("bts1/bts_type1_01.png", activity.viewModel.selectedSticker.name);
    assertEquals(20, activity.viewModel.stickerGroup.size());
    assertEquals(View.VISIBLE, sticker.getVisibility());

    tap(activity.findViewById(R.id.iv_confirm));
    // Saving finishes off the main thread; the file reference changing marks completion.
    waitFor(() -> activity.viewModel.photoFile != photo);

    Bitmap saved = BitmapFactory.decodeFile(activity.viewModel.photoFile.getPath());
    assertEquals(400, saved.getWidth());
    // The centre pixel (200,150) of the 400x300 photo carries the sticker colour, while the pixel
    // 50 px above it and the corner stay white, so the sticker sits in the middle and reaches less
    // than 50 px upward.
    assertColor(0xFFE53935, saved.getPixel(200, 150));
    assertColor(Color.WHITE, saved.getPixel(200, 100));
    assertColor(Color.WHITE, saved.getPixel(10, 10));
    assertEquals("Saved in " + activity.viewModel.photoFile, ShadowToast.getTextOfLatestToast());
    assertTrue(activity.fragmentManager.findFragmentById(R.id.fl_bar) instanceof EditBarFragment);
  }

  @Test public void cancelLeavesThePhotoAsItWas() {
    tap(activity.findViewById(R.id.iv_cancel));
    idle();
    assertEquals(View.GONE, sticker.getVisibility());
    assertSame(photo, activity.viewModel.photoFile);
    assertTrue(activity.fragmentManager.findFragmentById(R.id.fl_bar) instanceof EditBarFragment);
  }

  @Test public void barHighlightAndStickerFollowTaps() {
    RecyclerView rv = activity.findViewById(R.id.rv);
    // The drawable object itself is kept, to show the overlay gets a new drawable after the tap.
    Object first = ((android.widget.ImageView) sticker).getDrawable();
    assertNotNull(rv.findViewHolderForAdapterPosition(0).itemView.getBackground());

    tap(rv.findViewHolderForAdapterPosition(1).itemView);

    assertNull(rv.findViewHolderForAdapterPosition(0).itemView.getBackground());
    assertNotNull(rv.findViewHolderForAdapterPosition(1).itemView.getBackground());
    // Tapping bar position 1 selects the group's second sticker.
    assertSame(activity.viewModel.stickerGroup.get(1), activity.viewModel.selectedSticker);
    assertNotSame(first, ((android.widget.ImageView) sticker).getDrawable());
  }
}
