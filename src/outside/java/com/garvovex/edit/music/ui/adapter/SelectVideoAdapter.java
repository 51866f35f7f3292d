/*
 * Binds VideoInfo items into rows of a video list built on BaseQuickAdapter. Each row shows the
 * duration followed by a value computed from the file at the item's path, the video name, and a
 * label whose string depends on fromType. It also shows a rounded, center-cropped thumbnail loaded
 * by Glide. A request listener pads the thumbnail when loading fails and clears the padding when
 * the image loads. The caller sets fromType through setFromType before rows are bound.
 */
package com.garvovex.edit.music.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.QuickViewHolder;
import com.garvovex.edit.music.bean.VideoInfo;

import java.io.File;

import kotlinx.coroutines.d0_2;

@StabilityInferred(parameters = 0)
public final class SelectVideoAdapter extends BaseQuickAdapter<VideoInfo, QuickViewHolder> {
    public int fromType;

    public SelectVideoAdapter() {
        super(0);
    }

    public final int getFromType() {
        return fromType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, Object videoInfo) {
        QuickViewHolder holder = (QuickViewHolder) viewHolder;
        VideoInfo item = (VideoInfo) videoInfo;
        StringBuilder sb = new StringBuilder();
        // For a null item, StringBuilder appends the text "null" here.
        sb.append(item != null ? item.getDuration() : null);
        sb.append("   ");
        // The path falls back to an empty string for a null item or a null path, because new
        // File(null) would throw NullPointerException.
        String path = item == null ? "" : item.getPath();
        if (path == null) {
            path = "";
        }
        sb.append(d0_2.q(new File(path)));
        holder.setText(2131428210, sb.toString());
        // The name defaults to an empty string rather than null.
        String name = "";
        if (item != null) {
            String videoName = item.getName();
            if (videoName != null) {
                name = videoName;
            }
        }
        holder.setText(2131428220, name);
        // fromType 1 picks one string resource. 0, the default for an unset int field, and every
        // other value pick the other.
        holder.setText(2131428216, this.fromType == 1 ? getContext().getString(2132083658) : getContext().getString(2132082879));
        ImageView imageView = (ImageView) holder.getView(2131428177);
        Context context = Utils.getApp();
        float density = context.getResources().getDisplayMetrics().density;
        // The error and placeholder states use the same drawable. The corner radius is
        // 4*density+0.5, truncated: at density 3 that is 12.5, which gives 12.
        Glide.with(getContext()).load(item != null ? item.getPath() : null).apply((BaseRequestOptions<?>) new RequestOptions().transform(new CenterCrop(), new RoundedCorners((int) ((4.0f * density) + 0.5f))).error(2131231225).placeholder(2131231225)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide still put the error drawable on the target itself.
                int padding = d0_2.n(4.0f);
                holder.getView(2131428177).setPadding(padding, padding, padding, padding);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Padding is cleared on success because a reused holder may still carry padding
                // from an earlier failed load.
                holder.getView(2131428177).setPadding(0, 0, 0, 0);
                return false;
            }
        }).into(imageView);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        return new QuickViewHolder(2131624150, viewGroup);
    }

    public final void setFromType(int i) {
        this.fromType = i;
    }
}
