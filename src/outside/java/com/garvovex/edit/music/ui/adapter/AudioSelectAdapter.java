/*
 * Binds MusicInfo items into rows of a RecyclerView list built on BaseQuickAdapter, inflating each
 * row from one fixed layout. Video items show a center-cropped thumbnail with rounded corners,
 * which Glide loads from the item's path. Any other item hides that image and shows a separate
 * audio icon instead. In both cases the filename is set as the row's text.
 */
package com.garvovex.edit.music.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.QuickViewHolder;
import com.garvovex.edit.music.bean.MusicInfo;

import dragswipe.ItemConverter;

@StabilityInferred(parameters = 0)
public final class AudioSelectAdapter extends BaseQuickAdapter<MusicInfo, QuickViewHolder> implements ItemConverter {
    public AudioSelectAdapter() {
        super(0);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, Object obj) {
        QuickViewHolder quickViewHolder = (QuickViewHolder) viewHolder;
        MusicInfo item = (MusicInfo) obj;
        ImageView coverView = (ImageView) quickViewHolder.getView(2131428177);
        ImageView audioIconView = (ImageView) quickViewHolder.getView(2131428178);
        if (kotlin.io.b.h(item != null ? item.getFileType() : null, "video")) {
            // Visibility 0 is View.VISIBLE and 8 is View.GONE, so only one of the two images takes
            // space in the row; both are set on every bind because holders are reused.
            coverView.setVisibility(0);
            audioIconView.setVisibility(8);
            Context context = Utils.getApp();
            float density = context.getResources().getDisplayMetrics().density;
            // The corner radius is 4 density-independent pixels turned into pixels and rounded: at
            // density 2.75, 4*2.75+0.5 = 11.5, which truncates to 11.
            Glide.with(getContext()).load(item.getPath()).apply((BaseRequestOptions<?>) new RequestOptions().transform(new CenterCrop(), new RoundedCorners((int) ((4.0f * density) + 0.5f)))).into(coverView);
        } else {
            coverView.setVisibility(8);
            audioIconView.setVisibility(0);
        }
        // For a null item, null is passed as the filename text.
        quickViewHolder.setText(2131428212, item != null ? item.getFilename() : null);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        return new QuickViewHolder(2131624143, viewGroup);
    }
}
