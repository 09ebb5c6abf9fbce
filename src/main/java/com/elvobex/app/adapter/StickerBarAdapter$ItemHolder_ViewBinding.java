/*
 * Attaches the sticker bar row's ImageView to StickerBarAdapter.ItemHolder.mIv and clears it again
 * on unbind.
 */
package com.elvobex.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvobex.app.R;

public class StickerBarAdapter$ItemHolder_ViewBinding implements Unbinder {
  private StickerBarAdapter.ItemHolder target;

  @UiThread
  public StickerBarAdapter$ItemHolder_ViewBinding(StickerBarAdapter.ItemHolder target, View source) {
    this.target = target;

    // Throws an exception naming mIv if the inflated bar row has no ImageView with this id.
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StickerBarAdapter.ItemHolder target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv = null;
  }
}
