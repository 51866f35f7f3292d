/*
 * Gives an item type whose cells use the same ItemComposeMusicBinding row as the other
 * compose-music types but receive no data. onCreate inflates the row into a QuickViewHolder, and
 * onBind only casts its arguments.
 */
package com.garvovex.edit.music.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.QuickViewHolder;
import com.garvovex.edit.music.bean.ComposeMusicInfo;
import com.garvovex.edit.music.databinding.ItemComposeMusicBinding;

import listener.ItemTypeListener;

public abstract class EmptyComposeMusicAdapter implements ItemTypeListener {
    @Override
    public final void onBind(RecyclerView.ViewHolder holder, Object item) {
        // Nothing is set on the views, so the row keeps the visibility and text it already has
        // from inflation or an earlier bind.
        QuickViewHolder context = (QuickViewHolder) holder;
        ComposeMusicInfo info = (ComposeMusicInfo) item;
    }

    @Override
    public final QuickViewHolder onCreate(Context context, ViewGroup parent) {
        ItemComposeMusicBinding binding = ItemComposeMusicBinding.inflate(LayoutInflater.from(context), parent, false);
        LinearLayout linearLayout = binding.getRoot();
        return new QuickViewHolder(linearLayout);
    }
}
