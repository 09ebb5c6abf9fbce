/*
 * Shows a horizontal bar of fixed-width sticker rows loaded from the app's assets, with the
 * selected sticker highlighted. Tapping a row records it as MainViewModel.selectedSticker and
 * rebinds every row so the highlight follows. It then posts the sticker to stickerBarLiveData.
 */
package com.elvobex.app.adapter;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.elvobex.app.R;
import com.elvobex.app.model.StickerInfo;
import com.elvobex.app.ui.BaseActivity;
import com.elvobex.app.util.BitmapUtils;
import com.elvobex.app.util.ScreenUtils;
import com.elvobex.app.viewmodel.MainViewModel;

import java.util.ArrayList;

public class StickerBarAdapter extends ListAdapter<ArrayList<StickerInfo>> {

    public static final int TYPE_ITEM = 0;

    MainViewModel viewModel;
    int itemWidth;

    public StickerBarAdapter(BaseActivity activity, ArrayList<StickerInfo> items) {
        super(activity, items);
        viewModel = ViewModelProviders.of(activity).get(MainViewModel.class);
        // Rows take 192/750 of the screen width. On a 1080-pixel screen that is 1080 * 192 / 750 =
        // 207360 / 750 = 276 pixels after integer division.
        itemWidth = ScreenUtils.getWidth() * 192 / 750;
    }

    @Override
    public BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_ITEM) {
            return super.createItemHolder(parent, viewType);
        }
        View view = inflater.inflate(R.layout.item_sticker_bar, parent, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ItemHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    class ItemHolder extends BaseHolder {

        @BindView(R.id.iv)
        ImageView mIv;

        public ItemHolder(View view) {
            super(view);
        }

        @Override
        public void bind(int position) {
            final StickerInfo sticker = items.get(position);

            // Identity check against the view model's selection. The else branch clears a
            // highlight left on a recycled row. Here the background goes on the whole row, unlike
            // FilterBarAdapter, which sets it on an inner box.
            if (sticker == viewModel.selectedSticker) {
                itemView.setBackgroundResource(R.drawable.shape_sticker_bar_selected);
            } else {
                itemView.setBackgroundDrawable(null);
            }

            BitmapUtils.loadImageWithPlaceholder(activity, "file:///android_asset/" + sticker.name, mIv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.selectedSticker = sticker;
                    notifyDataSetChanged();

                    // Posted after the selection field is set and the redraw is requested, so an
                    // observer reading selectedSticker sees the new value.
                    viewModel.stickerBarLiveData.setValue(sticker);
                }
            });
        }

    }

}
