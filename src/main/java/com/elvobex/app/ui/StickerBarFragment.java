/*
 * Shows the stickers of the chosen group in a horizontal strip. The group and the chosen sticker
 * come from the activity-scoped MainViewModel, which MainActivity fills before creating this
 * fragment. Its three buttons only post events: cancel and confirm make MainActivity put
 * EditBarFragment back, and the sticker label asks it to open the sticker dialog again.
 */
package com.elvobex.app.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvobex.app.DecorationHelper;
import com.elvobex.app.R;
import com.elvobex.app.adapter.StickerBarAdapter;
import com.elvobex.app.view.FilterBarDecoration;
import com.elvobex.app.viewmodel.MainViewModel;
import com.elvobex.app.viewmodel.StickerBarViewModel;

public class StickerBarFragment extends BaseFragment {
  public static final String TAG = "StickerBarFragment";

  MainViewModel mainViewModel;
  StickerBarViewModel stickerBarViewModel;
  LinearLayoutManager layoutManager;
  StickerBarAdapter adapter;

  @BindView(R.id.rv) RecyclerView mRv;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    mainViewModel = ViewModelProviders.of(activity).get(MainViewModel.class);
    stickerBarViewModel = ViewModelProviders.of(this).get(StickerBarViewModel.class);
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
    mRv.setLayoutManager(layoutManager);
    mRv.setHasFixedSize(true);
    mRv.addItemDecoration(new FilterBarDecoration(DecorationHelper.getDecorationSpace(activity)));
    // The adapter holds MainViewModel's stickerGroup list itself, which MainActivity refills in
    // place.
    adapter = new StickerBarAdapter(activity, mainViewModel.stickerGroup);
    mRv.setAdapter(adapter);

    // Scrolls the strip so that the sticker picked in the dialog is in view.
    int index = mainViewModel.stickerGroup.indexOf(mainViewModel.selectedSticker);
    mRv.scrollToPosition(index);
  }

  @OnClick(R.id.iv_cancel) public void cancel() {
    mainViewModel.stickerCancelled.setValue(null);
  }

  @OnClick(R.id.iv_confirm) public void confirm() {
    mainViewModel.stickerConfirmed.setValue(null);
  }

  /**
   * MainActivity ignores this request while a sticker dialog is already showing.
   */
  @OnClick(R.id.tv_sticker) public void selectSticker() {
    mainViewModel.stickerDialogRequested.setValue(null);
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_sticker_bar;
  }
}
