/*
 * Binds StickerBarFragment to its layout. The constructor assigns the recycler view field and
 * sends clicks on the cancel, confirm and sticker-label views to the matching methods. unbind
 * reverses each of these steps.
 */
package com.elvobex.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvobex.app.R;

public class StickerBarFragment_ViewBinding implements Unbinder {
  private StickerBarFragment target;

  private View cancelButton;
  private View confirmButton;
  private View selectStickerButton;

  @UiThread
  public StickerBarFragment_ViewBinding(final StickerBarFragment target, View source) {
    this.target = target;

    // Assigned straight into the fragment's field, which is why unbind sets it back to null.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    // Each required lookup raises an error naming the method from its string when that id is
    // missing from the layout.
    this.cancelButton = Utils.findRequiredView(source, R.id.iv_cancel, "method 'cancel'");
    this.cancelButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancel();
      }
    });
    this.confirmButton = Utils.findRequiredView(source, R.id.iv_confirm, "method 'confirm'");
    this.confirmButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.confirm();
      }
    });
    this.selectStickerButton =
        Utils.findRequiredView(source, R.id.tv_sticker, "method 'selectSticker'");
    // Debouncing ignores a tap that follows the previous one too closely, so a double tap requests
    // the dialog once.
    this.selectStickerButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectSticker();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StickerBarFragment target = this.target;
    // target is cleared before the views, so a repeated unbind fails here rather than on views
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;

    // Removing the listeners means the views no longer hold references back to the fragment.
    this.cancelButton.setOnClickListener(null);
    this.cancelButton = null;
    this.confirmButton.setOnClickListener(null);
    this.confirmButton = null;
    this.selectStickerButton.setOnClickListener(null);
    this.selectStickerButton = null;
  }
}
