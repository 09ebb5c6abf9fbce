/*
 * Base for dialogs that keep their host as a BaseActivity. onCreateView inflates the subclass's
 * layout and binds its views, and onDestroyView releases those bindings before the view is torn
 * down.
 */
package com.elvobex.app.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Dialog that inflates getLayoutId() and binds it.
 */
public abstract class BaseDialogFragment extends DialogFragment {
  public BaseActivity activity;
  Unbinder unbinder;

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // The host must be a BaseActivity; any other context fails here with a ClassCastException.
    activity = (BaseActivity) context;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(getLayoutId(), container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onDestroyView() {
    unbinder.unbind();
    super.onDestroyView();
  }

  public abstract int getLayoutId();
}
