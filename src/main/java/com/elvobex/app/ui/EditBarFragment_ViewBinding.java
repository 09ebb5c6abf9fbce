/*
 * Binds the edit bar. The constructor finds each required view by id in the inflated layout and
 * attaches a click listener that calls the matching fragment method. unbind detaches the three
 * listeners and drops every reference, so neither side keeps the other alive.
 */
package com.elvobex.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvobex.app.R;

/**
 * Wires the photo, filter and sticker clicks onto an EditBarFragment. It can be unbound only once.
 */
public class EditBarFragment_ViewBinding implements Unbinder {
  private EditBarFragment target;

  private View photoButton;
  private View filterButton;
  private View stickerButton;

  @UiThread
  public EditBarFragment_ViewBinding(final EditBarFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout, and the string names the
    // method in that error.
    this.photoButton = Utils.findRequiredView(source, R.id.tv_photo, "method 'selectPhoto'");
    // The debouncing listener guards against rapid repeat clicks reaching the handler.
    this.photoButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectPhoto();
      }
    });
    this.filterButton = Utils.findRequiredView(source, R.id.tv_filter, "method 'selectFilter'");
    this.filterButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectFilter();
      }
    });
    this.stickerButton = Utils.findRequiredView(source, R.id.tv_sticker, "method 'selectSticker'");
    this.stickerButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectSticker();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBarFragment target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and fails loudly instead of
    // silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    this.photoButton.setOnClickListener(null);
    this.photoButton = null;
    this.filterButton.setOnClickListener(null);
    this.filterButton = null;
    this.stickerButton.setOnClickListener(null);
    this.stickerButton = null;
  }
}
