package com.file.picker.ui;

import android.view.View;

/**
 * position is the adapter position at click time and is used to index the adapter's data list.
 */
public interface OnItemClickListener {

    /**
     * Called when an item is clicked.
     *
     * @param v        the clicked view
     * @param position the adapter position of the item
     */
    void onItemClick(View v, int position);
}
