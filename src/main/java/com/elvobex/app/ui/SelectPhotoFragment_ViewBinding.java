/*
 * Connects SelectPhotoFragment's album and camera views to its click handlers by id and detaches
 * them in unbind; no fields of the fragment are set.
 */
package com.elvobex.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvobex.app.R;

public class SelectPhotoFragment_ViewBinding implements Unbinder {
  private SelectPhotoFragment target;

  private View albumButton;
  private View cameraButton;

  @UiThread
  public SelectPhotoFragment_ViewBinding(final SelectPhotoFragment target, View source) {
    this.target = target;

    // The string only names the handler in the error raised if cl_album is missing from the
    // layout.
    this.albumButton = Utils.findRequiredView(source, R.id.cl_album, "method 'onClickAlbum'");
    // Debouncing drops a tap that follows another too closely, so a double tap cannot launch two
    // pickers.
    this.albumButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAlbum();
      }
    });
    this.cameraButton = Utils.findRequiredView(source, R.id.cl_camera, "method 'onClickCamera'");
    this.cameraButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickCamera();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPhotoFragment target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    this.albumButton.setOnClickListener(null);
    this.albumButton = null;
    this.cameraButton.setOnClickListener(null);
    this.cameraButton = null;
  }
}
