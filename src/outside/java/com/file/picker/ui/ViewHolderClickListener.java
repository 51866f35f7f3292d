/*
 * Forwards a row click to one of two adapter listeners, chosen by the multi-select flag that is
 * fixed at construction.
 */
package com.file.picker.ui;

import android.view.View;

public final class ViewHolderClickListener implements View.OnClickListener {

    public final DirectoryAdapter adapter;
    public final boolean multiSelect;
    public final FileViewHolder viewHolder;

    public ViewHolderClickListener(DirectoryAdapter adapter, boolean multiSelect, FileViewHolder viewHolder) {
        this.adapter = adapter;
        this.multiSelect = multiSelect;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        // Listeners are read at click time, so listeners set on the adapter after this object is
        // made still take effect. A null listener drops the click.
        if (multiSelect) {
            if (adapter.itemClickListener != null) {
                // The position is read when the row is clicked, not when it is bound, so it
                // follows moves. It is RecyclerView.NO_POSITION if the holder is no longer bound.
                adapter.itemClickListener.onItemClick(view, viewHolder.getBindingAdapterPosition());
            }
        } else {
            if (adapter.itemChildClickListener != null) {
                adapter.itemChildClickListener.onItemClick(view, viewHolder.getBindingAdapterPosition());
            }
        }
    }
}
