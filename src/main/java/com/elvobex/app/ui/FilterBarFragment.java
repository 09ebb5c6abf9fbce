/*
 * Shows a horizontal strip of photo filters while a photo is being filtered. Its data lives in the
 * activity-scoped MainViewModel, so it outlives this fragment. On first creation it writes a small
 * thumbnail of the chosen photo and, if no filters are cached, has FilterLoader fill this
 * fragment's own FilterBarViewModel.filters. When that result arrives it is copied into
 * MainViewModel.filters, the list the adapter displays, and the first filter becomes selected if
 * none was. Cancel and confirm only post events, which MainActivity answers by swapping
 * EditBarFragment back in.
 */
package com.elvobex.app.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvobex.app.DecorationHelper;
import com.elvobex.app.R;
import com.elvobex.app.adapter.FilterBarAdapter;
import com.elvobex.app.component.ErrorInfo;
import com.elvobex.app.component.ResourceObserver;
import com.elvobex.app.loader.FilterLoader;
import com.elvobex.app.model.FilterInfo;
import com.elvobex.app.util.BitmapUtils;
import com.elvobex.app.util.FileUtils;
import com.elvobex.app.view.FilterBarDecoration;
import com.elvobex.app.view.Toaster;
import com.elvobex.app.viewmodel.FilterBarViewModel;
import com.elvobex.app.viewmodel.MainViewModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class FilterBarFragment extends BaseFragment {
  public static final String TAG = "FilterBarFragment";

  MainViewModel mainViewModel;
  FilterBarViewModel filterBarViewModel;
  LinearLayoutManager layoutManager;
  FilterBarAdapter adapter;

  @BindView(R.id.rv) RecyclerView mRv;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The activity-scoped model is shared with MainActivity and the other fragments, while the one
    // on the next line lives only as long as this fragment.
    mainViewModel = ViewModelProviders.of(activity).get(MainViewModel.class);
    filterBarViewModel = ViewModelProviders.of(this).get(FilterBarViewModel.class);

    // Only on first creation: after recreation the thumbnail and filters are already in
    // MainViewModel, which survives configuration changes.
    if (savedInstanceState == null) {
      if (mainViewModel.thumbnailFile == null) {
        saveThumbnail();
      }

      if (mainViewModel.filters.size() == 0) {
        FilterLoader.loadFilters(filterBarViewModel.filters);
      }
    }

    // LiveData delivers only while this fragment is started, which comes after onActivityCreated
    // has built the adapter that onSuccess notifies.
    filterBarViewModel.filters.observe(this, new ResourceObserver<ArrayList<FilterInfo>>() {
      @Override public void onError(ErrorInfo errorInfo) {
        Toaster.show(errorInfo.message);
      }

      @Override public void onSuccess(ArrayList<FilterInfo> filters) {
        // The list is cleared and refilled in place, so it stays the same object the adapter was
        // given and notifyDataSetChanged shows the new items.
        mainViewModel.filters.clear();
        mainViewModel.filters.addAll(filters);
        if (mainViewModel.selectedFilter == null) {
          mainViewModel.selectedFilter = filters.get(0);
        }
        adapter.notifyDataSetChanged();
      }
    });
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
    mRv.setLayoutManager(layoutManager);
    mRv.setHasFixedSize(true);
    mRv.addItemDecoration(new FilterBarDecoration(DecorationHelper.getDecorationSpace(activity)));
    adapter = new FilterBarAdapter(activity, mainViewModel.filters);
    mRv.setAdapter(adapter);

    // Brings the selected filter back into view when the bar reopens with filters already loaded;
    // indexOf gives -1 when it is not in the list, and then no scroll happens.
    if (mainViewModel.filters.size() > 0 && mainViewModel.selectedFilter != null) {
      int index = mainViewModel.filters.indexOf(mainViewModel.selectedFilter);
      if (index != -1) {
        mRv.scrollToPosition(index);
      }
    }
  }

  /**
   * Decodes the photo bounded by 200 by 200 and writes it to a fixed file name in the pictures
   * directory. The file is recorded in MainViewModel only after the write succeeds. An IOException
   * is printed and leaves thumbnailFile null, so the next first creation tries again.
   */
  private void saveThumbnail() {
    try {
      File thumbnail = new File(FileUtils.getPicturesDirectory(), "THUMB_PHOTO_FILE");
      Bitmap bitmap = BitmapUtils.decodeSampledBitmap(mainViewModel.photoFile.getAbsolutePath(),
          200, 200);
      BitmapUtils.saveBitmap(bitmap, thumbnail);
      mainViewModel.thumbnailFile = thumbnail;
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Posts an event with no value; MainActivity puts EditBarFragment back in the bar for either
   * button.
   */
  @OnClick(R.id.iv_cancel) public void cancel() {
    mainViewModel.filterCancelled.setValue(null);
  }

  @OnClick(R.id.iv_confirm) public void confirm() {
    mainViewModel.filterConfirmed.setValue(null);
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_filter_bar;
  }
}
