/*
 * Connects a FilterBarAdapter.ItemHolder to the views inside one inflated row, filling its three
 * view fields on construction and clearing them again in unbind.
 */
package com.elvobex.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvobex.app.R;

public class FilterBarAdapter$ItemHolder_ViewBinding implements Unbinder {
  private FilterBarAdapter.ItemHolder target;

  @UiThread
  public FilterBarAdapter$ItemHolder_ViewBinding(FilterBarAdapter.ItemHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row has no view with that id, so a
    // holder is not built with a missing view.
    target.mBoxView = Utils.findRequiredView(source, R.id.box, "field 'mBoxView'");
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterBarAdapter.ItemHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBoxView = null;
    target.mTv = null;
    target.mIv = null;
  }
}
