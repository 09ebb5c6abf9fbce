/*
 * Binds the dialog's RecyclerView into mRv and a debounced click on tv_more that calls showMore.
 * unbind clears mRv, detaches the listener and forgets the target, after which a further unbind
 * throws.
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

/**
 * Wires the RecyclerView and the More click onto a StickerDialogFragment. It can be unbound only
 * once.
 */
public class StickerDialogFragment_ViewBinding implements Unbinder {
  private StickerDialogFragment target;

  /**
   * Kept only so unbind can remove its listener; the fragment has no field for this view.
   */
  private View moreButton;

  @UiThread
  public StickerDialogFragment_ViewBinding(final StickerDialogFragment target, View source) {
    this.target = target;

    // Throws if rv is missing or isn't a RecyclerView, naming field mRv in the message.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    this.moreButton = Utils.findRequiredView(source, R.id.tv_more, "method 'showMore'");
    this.moreButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showMore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StickerDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;

    this.moreButton.setOnClickListener(null);
    this.moreButton = null;
  }
}
