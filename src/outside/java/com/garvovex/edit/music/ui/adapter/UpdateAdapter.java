package com.garvovex.edit.music.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.QuickViewHolder;

/**
 * Adapter for plain string rows; each item is bound as the text of a single view in the row
 * layout.
 */
public class UpdateAdapter extends BaseQuickAdapter<String, QuickViewHolder> {
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        QuickViewHolder context = (QuickViewHolder) holder;
        // Items must be Strings; any other type throws ClassCastException here.
        String name = (String) item;
        context.setText(2131429736, name);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        // Every call inflates a fresh row from this layout; the context argument is not used.
        int layoutId = 2131624151;
        return new QuickViewHolder(layoutId, parent);
    }
}
