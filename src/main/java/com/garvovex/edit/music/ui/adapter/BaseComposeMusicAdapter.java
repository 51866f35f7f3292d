/*
 * Supplies the create and bind steps for one item type of a compose-music list through
 * ItemTypeListener. onCreate inflates the ItemComposeMusicBinding row and wraps its root
 * LinearLayout in a QuickViewHolder. onBind turns that holder into a note cell: it shows one text
 * view, hides a second view and fills the text from ComposeMusicInfo.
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

import listener.ItemTypeListener;

public abstract class BaseComposeMusicAdapter implements ItemTypeListener {
    @Override
    public final void onBind(RecyclerView.ViewHolder holder, Object item) {
        QuickViewHolder context = (QuickViewHolder) holder;
        ComposeMusicInfo info = (ComposeMusicInfo) item;
        // Both visibilities are set on every bind, so the cell shows only the note whatever state
        // the layout held before.
        context.getView(2131428825).setVisibility(View.VISIBLE);
        context.setGone(2131428901, true);
        // A null item sets null text rather than failing.
        context.setText(2131428825, info != null ? info.getNote() : null);

        View view = context.getView(2131428825);
        view.setBackgroundResource(2131232047);
    }

    @Override
    public final QuickViewHolder onCreate(Context context, ViewGroup parent) {
        ItemComposeMusicBinding binding = ItemComposeMusicBinding.inflate(LayoutInflater.from(context), parent, false);
        LinearLayout linearLayout = binding.getRoot();
        return new QuickViewHolder(linearLayout);
    }
}
