/*
 * Base binder for one view type of the compose-music list. It inflates the shared compose-music
 * item layout through view binding and wraps the root LinearLayout in a QuickViewHolder.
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

public abstract class BaseComposeItemProvider implements BaseItemBinder {
    public BaseComposeItemProvider() {
    }

    @Override
    public final QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        // Passing the parent with attachToParent false lets the root's layout params resolve
        // against the RecyclerView, while leaving the RecyclerView to attach the view itself.
        ItemComposeMusicBinding inflate = ItemComposeMusicBinding.inflate(LayoutInflater.from(context), parent, false);
        LinearLayout root = inflate.getRoot();
        return new QuickViewHolder(root);
    }

    @Override
    public final void onBind(RecyclerView.ViewHolder holder, Object dataBean) {
        QuickViewHolder helper = (QuickViewHolder) holder;
        ComposeMusicInfo item = (ComposeMusicInfo) dataBean;
    }
}
