/*
 * Shows the photo filters as a horizontal bar of fixed-width rows, each with the filter's name and
 * a thumbnail rendered through that filter. Tapping a row stores the filter as the selection in
 * the activity's MainViewModel. It then redraws every row so the highlight moves, and publishes
 * the filter through filterLiveData for other observers.
 */
package com.elvobex.app.adapter;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvobex.app.App;
import com.elvobex.app.R;
import com.elvobex.app.model.FilterInfo;
import com.elvobex.app.ui.BaseActivity;
import com.elvobex.app.util.ScreenUtils;
import com.elvobex.app.viewmodel.MainViewModel;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public class FilterBarAdapter extends ListAdapter<ArrayList<FilterInfo>> {

    public static final int TYPE_ITEM = 0;

    MainViewModel viewModel;
    int itemWidth;

    /**
     * One GPUImage instance is shared by all rows. Each bind sets its filter and renders straight
     * away, so setting the filter and rendering must stay together.
     */
    GPUImage gpuImage;
    /**
     * Decoded from viewModel.thumbnailFile on the first bind and reused after that. A later change
     * of thumbnailFile does not refresh it.
     */
    Bitmap cachedBitmap;

    public FilterBarAdapter(BaseActivity activity, ArrayList<FilterInfo> items) {
        super(activity, items);
        gpuImage = new GPUImage(App.getInstance());
        viewModel = ViewModelProviders.of(activity).get(MainViewModel.class);
        // Each row takes 150/750 of the screen width. On a 1080-pixel-wide screen that is 1080 *
        // 150 / 750 = 216 pixels, with integer division dropping any fraction.
        itemWidth = ScreenUtils.getWidth() * 150 / 750;
    }

    @Override
    public BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_ITEM) {
            return super.createItemHolder(parent, viewType);
        }
        View view = inflater.inflate(R.layout.item_filter_bar, parent, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ItemHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    class ItemHolder extends BaseHolder {

        @BindView(R.id.box)
        View mBoxView;

        @BindView(R.id.tv)
        TextView mTv;

        @BindView(R.id.iv)
        ImageView mIv;

        public ItemHolder(View view) {
            super(view);
        }

        @Override
        public void bind(int position) {
            final FilterInfo filter = items.get(position);

            // Compared by identity, so only the exact FilterInfo object held as the selection gets
            // the highlight. Other rows clear the background because their views may be recycled
            // from a highlighted row.
            if (filter == viewModel.selectedFilter) {
                mBoxView.setBackgroundResource(R.drawable.shape_sticker_bar_selected);
            } else {
                mBoxView.setBackgroundDrawable(null);
            }

            mTv.setText(filter.name);
            if (cachedBitmap == null) {
                cachedBitmap = BitmapFactory.decodeFile(viewModel.thumbnailFile.getAbsolutePath());
            }
            gpuImage.setFilter(filter.filter);

            mIv.setImageBitmap(gpuImage.getBitmapWithFilterApplied(cachedBitmap));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.selectedFilter = filter;
                    // Rebinding every row is what removes the highlight from the previously
                    // selected row.
                    notifyDataSetChanged();

                    viewModel.filterLiveData.setValue(filter);
                }
            });
        }

    }

}
