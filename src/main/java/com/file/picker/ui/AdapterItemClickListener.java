/*
 * Routes a click on a list row or its side button to one of the two listeners stored on
 * DirectoryAdapter, passing the holder's current adapter position. When isChildClick is true the
 * click goes to itemClickListener, otherwise to itemChildClickListener; either call is skipped
 * while that listener is null.
 */
package com.file.picker.ui;

import android.view.View;

public final class AdapterItemClickListener implements View.OnClickListener {
    public final DirectoryAdapter adapter;
    public final boolean isChildClick;
    public final DirectoryViewHolder holder;

    public AdapterItemClickListener(DirectoryAdapter adapter, boolean isChildClick, DirectoryViewHolder holder) {
        this.adapter = adapter;
        this.isChildClick = isChildClick;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        DirectoryAdapter mAdapter = this.adapter;
        if (this.isChildClick) {
            ItemClickListener mListener = mAdapter.itemClickListener;
            if (mListener != null)
                mListener.onItemClick(this.holder.getBindingAdapterPosition(), view);
        } else {
            ItemClickListener mChildListener = mAdapter.itemChildClickListener;
            if (mChildListener != null)
                mChildListener.onItemClick(this.holder.getBindingAdapterPosition(), view);
        }
    }
}
