/*
 * Binds the two image views. The constructor looks each id up in the inflated layout, checks its
 * type and assigns it onto the fragment's fields. unbind nulls those fields so the fragment no
 * longer holds the destroyed views.
 */
package com.elvobex.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvobex.app.R;

/**
 * Assigns the photo and sticker views of an EditPhotoFragment. It can be unbound only once.
 */
public class EditPhotoFragment_ViewBinding implements Unbinder {
  private EditPhotoFragment target;

  @UiThread
  public EditPhotoFragment_ViewBinding(EditPhotoFragment target, View source) {
    this.target = target;

    target.mPhotoIv =
        Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mPhotoIv'", ImageView.class);
    target.mStickerIv =
        Utils.findRequiredViewAsType(source, R.id.iv_sticker, "field 'mStickerIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPhotoFragment target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoIv = null;
    target.mStickerIv = null;
  }
}
