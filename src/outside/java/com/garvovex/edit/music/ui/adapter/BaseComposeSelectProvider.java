/*
 * Binder for the selectable view type of the compose-music list, sharing the compose item layout
 * with the other providers. A full bind copies the item's isSelect flag into the selected state of
 * one view. A partial bind with payloads first runs the interface's default partial bind. It then
 * re-applies that selected state for payloads tested against the string LEFT_SELECT.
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

import java.util.Iterator;
import java.util.List;

import app.adapter.listener.BaseItemBinder;

public abstract class BaseComposeSelectProvider implements BaseItemBinder {
    public BaseComposeSelectProvider() {
    }

    @Override
    public final QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        ItemComposeMusicBinding inflate = ItemComposeMusicBinding.inflate(LayoutInflater.from(context), parent, false);
        LinearLayout root = inflate.getRoot();
        return new QuickViewHolder(root);
    }

    @Override
    public final void onBind(RecyclerView.ViewHolder viewHolder, Object obj) {
        QuickViewHolder holder = (QuickViewHolder) viewHolder;
        ComposeMusicInfo item = (ComposeMusicInfo) obj;
        // A null item counts as unselected.
        boolean isSelect = item != null ? item.isSelect() : false;
        holder.getView(2131428227).setSelected(isSelect);
        holder.a(2131428166, true);
        holder.a(2131428227, false);
    }

    @Override
    public final void onBindWithPayloads(RecyclerView.ViewHolder viewHolder, int i, Object obj, List payloads) {
        QuickViewHolder holder = (QuickViewHolder) viewHolder;
        ComposeMusicInfo item = (ComposeMusicInfo) obj;
        // The default partial bind runs before any payload-specific update, so those updates are
        // applied on top of it.
        BaseItemBinder.super.onBindWithPayloads(holder, i, item, payloads);
        Iterator<Object> it = payloads.iterator();
        // Each matching payload sets the same value again, so a repeated LEFT_SELECT gives the
        // same result as one.
        while (it.hasNext()) {
            if (kotlin.io.b.h(it.next(), "LEFT_SELECT")) {
                boolean isSelect = item != null ? item.isSelect() : false;
                holder.getView(2131428227).setSelected(isSelect);
            }
        }
    }
}
