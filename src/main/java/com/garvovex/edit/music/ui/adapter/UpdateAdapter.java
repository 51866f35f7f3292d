/*
 * Shows a plain list of strings. onCreateViewHolder builds each QuickViewHolder from a fixed
 * layout resource, and onBindViewHolder writes the item string into one text view of that holder.
 */
package com.garvovex.edit.music.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.QuickViewHolder;

public class UpdateAdapter extends BaseQuickAdapter<String, QuickViewHolder> {
    @Override
    public final void onBindViewHolder(QuickViewHolder holder, int position, String item) {
        QuickViewHolder context = holder;
        String name = item;
        context.setText(2131429736, name);
    }

    @Override
    public final QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        // Every position uses this one layout; viewType is not consulted.
        int layoutId = 2131624151;
        return new QuickViewHolder(layoutId, parent);
    }
}
