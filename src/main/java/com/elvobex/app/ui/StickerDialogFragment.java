/*
 * A dialog whose grid is fed from a StickerDialogViewModel scoped to this dialog. The catalog is
 * loaded once into that view model, and each successful result is copied into the list the
 * StickerAdapter holds. Section headers span the full row of four columns, while stickers take one
 * cell each. Pressing More hides the grid and puts a MoreFragment in fl_more.
 */
package com.elvobex.app.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvobex.app.DecorationHelper;
import com.elvobex.app.R;
import com.elvobex.app.adapter.StickerAdapter;
import com.elvobex.app.component.Envelope;
import com.elvobex.app.component.ErrorInfo;
import com.elvobex.app.component.ResourceObserver;
import com.elvobex.app.loader.StickerCatalog;
import com.elvobex.app.view.StickerDecoration;
import com.elvobex.app.view.Toaster;
import com.elvobex.app.viewmodel.StickerDialogViewModel;

import java.util.ArrayList;

/**
 * Dialog listing the sticker catalog, section by section. A tap posts stickerSelected, and
 * MainActivity closes this dialog. More shows the server's stickers in place of the catalog.
 */
public class StickerDialogFragment extends BaseDialogFragment {
  private static final int SPAN_COUNT = 4;

  StickerDialogViewModel stickerDialogViewModel;
  /**
   * The same list instance the adapter was given; it is refilled in place rather than replaced, so
   * the adapter keeps seeing it.
   */
  ArrayList<Envelope> catalog = new ArrayList<>();
  StickerAdapter adapter;

  @BindView(R.id.rv) RecyclerView mRv;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setStyle(STYLE_NO_TITLE, R.style.DialogFromBottom);

    // Scoped to the dialog fragment, so the loaded catalog survives a configuration change.
    stickerDialogViewModel = ViewModelProviders.of(this).get(StickerDialogViewModel.class);
    // Loads only while the view model holds no value, so a recreated dialog reuses the catalog
    // instead of fetching it again.
    if (stickerDialogViewModel.catalog.getValue() == null) {
      StickerCatalog.loadStickerCatalog(stickerDialogViewModel.catalog);
    }
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    GridLayoutManager layoutManager = new GridLayoutManager(activity, SPAN_COUNT);
    // A section header takes a whole row.
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override public int getSpanSize(int position) {
        // Uses the adapter assigned further down; the lookup is only called during layout, after
        // setAdapter has run.
        return adapter.getItemViewType(position) == StickerAdapter.TYPE_SECTION ? SPAN_COUNT : 1;
      }
    });
    mRv.setLayoutManager(layoutManager);
    mRv.addItemDecoration(new StickerDecoration(DecorationHelper.getDecorationSpace(activity)));
    adapter = new StickerAdapter(activity, catalog);
    mRv.setAdapter(adapter);

    stickerDialogViewModel.catalog.observe(this, new ResourceObserver<ArrayList<Envelope>>() {
      @Override public void onSuccess(ArrayList<Envelope> data) {
        catalog.clear();
        catalog.addAll(data);
        adapter.notifyDataSetChanged();
      }

      @Override public void onError(ErrorInfo error) {
        Toaster.show(error.message);
      }
    });
  }

  @OnClick(R.id.tv_more) public void showMore() {
    mRv.setVisibility(View.GONE);
    // commitAllowingStateLoss lets the click work even after state is saved, but then the
    // transaction can be lost if the activity is restored.
    getChildFragmentManager().beginTransaction()
        .replace(R.id.fl_more, new MoreFragment(), "MoreFragment")
        .commitAllowingStateLoss();
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_sticker_dialog;
  }
}
