/*
 * Wires FilterBarFragment to its inflated layout. The constructor looks up the recycler view and
 * the two buttons by id and routes their clicks to cancel and confirm, and unbind undoes each of
 * these steps.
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

public class FilterBarFragment_ViewBinding implements Unbinder {
  private FilterBarFragment target;

  private View cancelButton;
  private View confirmButton;

  @UiThread
  public FilterBarFragment_ViewBinding(final FilterBarFragment target, View source) {
    this.target = target;

    // A required lookup fails with an error naming the field or method from this string when the
    // id is missing from the layout.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    this.cancelButton = Utils.findRequiredView(source, R.id.iv_cancel, "method 'cancel'");
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap runs
    // cancel once.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterBarFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;

    this.cancelButton.setOnClickListener(null);
    this.cancelButton = null;
    this.confirmButton.setOnClickListener(null);
    this.confirmButton = null;
  }
}
