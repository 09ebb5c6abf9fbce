/*
 * Attaches the section title TextView to StickerAdapter.SectionHolder.mTv and releases that
 * reference on unbind.
 */
package com.elvobex.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvobex.app.R;

public class StickerAdapter$SectionHolder_ViewBinding implements Unbinder {
  private StickerAdapter.SectionHolder target;

  @UiThread
  public StickerAdapter$SectionHolder_ViewBinding(StickerAdapter.SectionHolder target,
      View source) {
    this.target = target;

    // Throws an exception naming the field if the inflated section layout has no view with this
    // id, or if that view is not a TextView.
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StickerAdapter.SectionHolder target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv = null;
  }
}
