/*
 * Attaches the sticker grid row's image view to StickerAdapter.ItemHolder.mImageIv and releases
 * that reference when unbind is called.
 */
package com.elvobex.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvobex.app.R;

public class StickerAdapter$ItemHolder_ViewBinding implements Unbinder {
  private StickerAdapter.ItemHolder target;

  @UiThread
  public StickerAdapter$ItemHolder_ViewBinding(StickerAdapter.ItemHolder target, View source) {
    this.target = target;

    // Throws an exception naming mImageIv if the row has no ImageView with this id.
    target.mImageIv = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mImageIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StickerAdapter.ItemHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageIv = null;
  }
}
