/*
 * Binder for the note view type of the compose-music list, using the same item layout as the other
 * compose providers. On each bind it makes one view visible, sets the item's note as that view's
 * text and gives it a background drawable.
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

import app.adapter.listener.BaseItemBinder;

public abstract class BaseComposeNoteProvider implements BaseItemBinder {
    public BaseComposeNoteProvider() {
    }

    @Override
    public final QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        ItemComposeMusicBinding inflate = ItemComposeMusicBinding.inflate(LayoutInflater.from(context), parent, false);
        LinearLayout root = inflate.getRoot();
        return new QuickViewHolder(root);
    }

    @Override
    public final void onBind(RecyclerView.ViewHolder holder, Object dataBean) {
        QuickViewHolder helper = (QuickViewHolder) holder;
        ComposeMusicInfo item = (ComposeMusicInfo) dataBean;
        // Visibility 0 is View.VISIBLE; it is set on every bind, so the view shows whatever state
        // the reused holder had before.
        helper.getView(2131428166).setVisibility(0);
        helper.a(2131428227, true);
        // For a null item, null is passed as the note text.
        helper.setText(2131428166, item != null ? item.getNote() : null);
        helper.getView(2131428166).setBackgroundResource(2131231707);
    }
}
