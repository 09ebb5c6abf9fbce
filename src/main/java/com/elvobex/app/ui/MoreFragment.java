/*
 * Shows remote stickers in a paged three-column grid, loading pages by counting a cursor down from
 * INITIAL_CURSOR toward FIRST_PAGE. Scrolling to the end, a pull to refresh and the retry action
 * of the error bar all lead into loadMore. loadMore picks the next page, records where its items
 * will be inserted and hands RemoteLoader's task to execute. The loading, hasMore and
 * loadThreshold fields decide when the scroll listener may start another load. Each loaded sticker
 * is wrapped in an Envelope for StickerAdapter.
 */
package com.elvobex.app.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.elvobex.app.DecorationHelper;
import com.elvobex.app.R;
import com.elvobex.app.adapter.StickerAdapter;
import com.elvobex.app.component.BackgroundTask;
import com.elvobex.app.component.Envelope;
import com.elvobex.app.component.Failure;
import com.elvobex.app.loader.RemoteLoader;
import com.elvobex.app.model.StickerInfo;
import com.elvobex.app.util.ResourceUtils;
import com.elvobex.app.view.StickerDecoration;

import java.util.ArrayList;

public class MoreFragment extends BaseFragment {
  /**
   * Pages count down, so the first request after a reset asks for page INITIAL_CURSOR - 1.
   */
  private static final int INITIAL_CURSOR = 396;
  private static final int FIRST_PAGE = 1;

  @BindView(R.id.rv) RecyclerView mRecyclerView;
  @BindView(R.id.refresh_layout) SwipeRefreshLayout mRefreshLayout;

  ArrayList<Envelope> stickers;
  GridLayoutManager layoutManager;
  StickerAdapter adapter;

  int cursor = INITIAL_CURSOR;
  boolean loading = false;
  boolean hasMore = false;
  /**
   * Integer.MAX_VALUE keeps the scroll listener from loading until the first loadMore sets a real
   * position.
   */
  int loadThreshold = Integer.MAX_VALUE;

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    layoutManager = new GridLayoutManager(activity, 3);
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override public int getSpanSize(int position) {
        // The adapter's last position spans all 3 columns and takes a full row; every other item
        // takes one column.
        if (position == adapter.getItemCount() - 1) {
          return 3;
        } else {
          return 1;
        }
      }
    });
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.addItemDecoration(
        new StickerDecoration(DecorationHelper.getDecorationSpace(activity)));

    stickers = new ArrayList<>();
    adapter = new StickerAdapter(activity, stickers);
    mRecyclerView.setAdapter(adapter);

    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        // dy is 0 for the onScrolled call RecyclerView makes after a layout pass, so only real
        // scrolls count. For example, with a threshold of 9 the next page is requested once item 9
        // or later is visible.
        if (dy != 0 && !loading && hasMore && lastVisible >= loadThreshold) {
          loadMore();
        }
      }
    });

    mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        resetAndLoad();
      }
    });

    resetAndLoad();
  }

  /**
   * Putting cursor back to INITIAL_CURSOR makes loadMore clear the list. Clearing hasMore and
   * maxing the threshold stop scroll loads until loadMore sets them for the fresh first page.
   */
  private void resetAndLoad() {
    cursor = INITIAL_CURSOR;
    hasMore = false;
    loadThreshold = Integer.MAX_VALUE;
    loadMore();
  }

  private void loadMore() {
    loading = true;

    if (cursor == INITIAL_CURSOR) {
      stickers.clear();
      adapter.notifyDataSetChanged();
    }

    // The last position before this page's items exist; onSuccess inserts after it. Example: 10
    // items give a threshold of 9, and a page of 6 is announced as inserted at positions 10
    // through 15.
    loadThreshold = adapter.getItemCount() - 1;

    // Example: from 396 this requests 395, then 394 on the next call. When decrementing goes below
    // FIRST_PAGE, the page is held at FIRST_PAGE and hasMore is cleared, so scrolling stops asking
    // for more.
    cursor = cursor - 1;
    hasMore = true;
    if (cursor < FIRST_PAGE) {
      hasMore = false;
      cursor = FIRST_PAGE;
    }

    execute(RemoteLoader.loadStickers(cursor), new BackgroundTask.Callback<ArrayList<StickerInfo>>() {
      // Runs before either outcome.
      @Override public void onStart() {
        loading = false;
        mRefreshLayout.setRefreshing(false);
      }

      // Each sticker's group is its page, as the catalog's stickers have theirs.
      @Override public void onSuccess(ArrayList<StickerInfo> page) {
        for (StickerInfo sticker : page) {
          // All stickers of one page share this same list object, which MainActivity copies into
          // stickerGroup when one of them is picked.
          sticker.group = page;
          stickers.add(new Envelope(StickerAdapter.TYPE_ITEM, sticker));
        }

        // An empty page inserts nothing, so only the item at the threshold is redrawn.
        if (page.size() > 0) {
          adapter.notifyItemRangeInserted(loadThreshold + 1, page.size());
        } else {
          adapter.notifyItemChanged(loadThreshold);
        }
      }

      @Override public void onError(Failure failure) {
        showError(failure.message);
      }
    });
  }

  private void showError(String message) {
    // LENGTH_INDEFINITE keeps the message up until the user acts or it is dismissed; Retry calls
    // loadMore with the cursor as it now stands.
    Snackbar snackbar = Snackbar.make(mRecyclerView, message, Snackbar.LENGTH_INDEFINITE);
    snackbar.setAction("Retry", new View.OnClickListener() {
      @Override public void onClick(View view) {
        loadMore();
      }
    });
    snackbar.setActionTextColor(ResourceUtils.getColor(R.color.f_white));
    snackbar.show();
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_more;
  }
}
