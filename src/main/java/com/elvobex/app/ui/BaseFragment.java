package com.elvobex.app.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvobex.app.component.BackgroundTask;
import com.elvobex.app.component.ExecutorManager;
import com.elvobex.app.component.WeakListenerRegistry;

/**
 * Inflates getLayoutId() and binds it. Background tasks run through execute, and their results
 * are dropped once the view goes.
 */
public abstract class BaseFragment extends Fragment {
  public BaseActivity activity;
  Unbinder unbinder;
  WeakListenerRegistry tasks = new WeakListenerRegistry();

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    activity = (BaseActivity) context;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(getLayoutId(), container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  /**
   * Runs task on the cached pool; callback hears of it on the main thread while the view lives.
   */
  public <T> void execute(BackgroundTask<T> task, BackgroundTask.Callback<T> callback) {
    tasks.register(task);
    ExecutorManager.getCachedPool().execute(task.setCallback(callback));
  }

  @Override public void onDestroyView() {
    tasks.notifyListeners();
    unbinder.unbind();
    super.onDestroyView();
  }

  public abstract int getLayoutId();
}
