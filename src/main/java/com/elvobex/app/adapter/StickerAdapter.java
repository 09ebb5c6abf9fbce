/*
 * Shows the sticker catalogue as a mixed list of section headers and sticker images, where each
 * Envelope's type decides which holder and layout a position gets. Sticker rows load an image from
 * the app's assets by name. Tapping a sticker posts that StickerInfo to the view model's
 * stickerSelected.
 */
package com.elvobex.app.adapter;

import android.arch.lifecycle.ViewModelProviders;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvobex.app.R;
import com.elvobex.app.component.Envelope;
import com.elvobex.app.model.StickerInfo;
import com.elvobex.app.ui.BaseActivity;
import com.elvobex.app.util.BitmapUtils;
import com.elvobex.app.viewmodel.MainViewModel;

import java.util.ArrayList;

public class StickerAdapter extends ListAdapter<ArrayList<Envelope>> {

    /**
     * These values match the Envelope types built by StickerCatalog, where 1 marks a section
     * header and 0 marks a sticker.
     */
    public static final int TYPE_SECTION = 1;
    public static final int TYPE_ITEM = 0;

    MainViewModel viewModel;

    public StickerAdapter(BaseActivity activity, ArrayList<Envelope> items) {
        super(activity, items);
        viewModel = ViewModelProviders.of(activity).get(MainViewModel.class);
    }

    @Override
    public BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // Any other type falls back to the base path, which builds a holder from getLayoutRes
            // and createHolder; neither is overridden here.
            default:
                return super.createItemHolder(parent, viewType);
            case TYPE_ITEM:
                return new ItemHolder(inflater.inflate(R.layout.item_sticker, parent, false));
            case TYPE_SECTION:
                return new SectionHolder(inflater.inflate(R.layout.item_sticker_section, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    class ItemHolder extends BaseHolder {

        @BindView(R.id.iv_image)
        ImageView mImageIv;

        public ItemHolder(View view) {
            super(view);
        }

        @Override
        public void bind(int position) {
            // The payload is cast by type, so an Envelope of type 0 has to carry a StickerInfo.
            final StickerInfo sticker = (StickerInfo) items.get(position).payload;
            BitmapUtils.loadImageWithPlaceholder(activity, "file:///android_asset/" + sticker.name, mImageIv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.stickerSelected.setValue(sticker);
                }
            });
        }

    }

    class SectionHolder extends BaseHolder {

        @BindView(R.id.tv)
        TextView mTv;

        public SectionHolder(View view) {
            super(view);
        }

        @Override
        public void bind(int position) {
            // Section envelopes carry their title as a String payload, and an empty title shows an
            // empty header.
            String title = (String) items.get(position).payload;
            mTv.setText(title);
        }

    }

}
