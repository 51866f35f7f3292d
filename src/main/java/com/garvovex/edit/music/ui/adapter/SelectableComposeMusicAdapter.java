/*
 * Binds compose-music rows in a selectable mode, inflating the same ItemComposeMusicBinding row as
 * note cells. onBind hides the note text view, shows the selection view and marks it selected from
 * ComposeMusicInfo.isSelect. onBindWithPayloads supports partial updates: when a "LEFT_SELECT"
 * payload arrives it refreshes only the selected state, so a selection change does not need a full
 * rebind.
 */
package com.garvovex.edit.music.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.QuickViewHolder;
import com.garvovex.edit.music.bean.ComposeMusicInfo;
import com.garvovex.edit.music.databinding.ItemComposeMusicBinding;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import listener.ItemTypeListener;

public abstract class SelectableComposeMusicAdapter implements ItemTypeListener {
    @Override
    public final void onBind(RecyclerView.ViewHolder holder, Object item) {
        QuickViewHolder context = (QuickViewHolder) holder;
        ComposeMusicInfo info = (ComposeMusicInfo) item;
        // A null item counts as not selected.
        boolean selected = info != null && info.isSelect();
        View view = context.getView(2131428901);
        view.setSelected(selected);
        context.setGone(2131428825, true);
        context.setGone(2131428901, false);
    }

    @Override
    public final void onBindWithPayloads(RecyclerView.ViewHolder holder, int position, Object item, List payloads) {
        QuickViewHolder context = (QuickViewHolder) holder;
        ComposeMusicInfo info = (ComposeMusicInfo) item;
        // The interface's own onBindWithPayloads runs before the payload loop. Each payload is
        // then checked, so duplicate "LEFT_SELECT" entries just set the same state again and any
        // other payload is ignored here.
        ItemTypeListener.super.onBindWithPayloads(context, position, info, payloads);
        Iterator iterator = payloads.iterator();
        while (iterator.hasNext()) {
            Object payload = iterator.next();
            if (Objects.equals(payload, "LEFT_SELECT")) {
                boolean selected = info != null && info.isSelect();
                View view = context.getView(2131428901);
                view.setSelected(selected);
            }
        }
    }

    @Override
    public final QuickViewHolder onCreate(Context context, ViewGroup parent) {
        ItemComposeMusicBinding binding = ItemComposeMusicBinding.inflate(LayoutInflater.from(context), parent, false);
        LinearLayout linearLayout = binding.getRoot();
        return new QuickViewHolder(linearLayout);
    }
}
