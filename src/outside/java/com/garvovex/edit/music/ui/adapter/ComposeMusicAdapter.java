/*
 * Multi-type adapter for compose-music items. It registers three binders under view types 1, 2 and
 * 3: placeholder, note and select. It also records the two ends of a drag gesture. onItemDragStart
 * stores the start position, and onItemDragEnd stores the end position and passes both to p. The
 * swipe and drag-moving callbacks do nothing.
 */
package com.garvovex.edit.music.ui.adapter;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemAdapter;
import com.garvovex.edit.music.bean.ComposeMusicInfo;

import dragswipe.DragAndSwipeListener;
import dragswipe.ItemConverter;

@StabilityInferred(parameters = 0)
public final class ComposeMusicAdapter extends BaseMultiItemAdapter<ComposeMusicInfo> implements ItemConverter, DragAndSwipeListener {
    public int fromPosition;
    public int toPosition;

    public ComposeMusicAdapter() {
        super(0);
        t.put(1, new ComposeMusicPlaceholderProvider());
        t.put(2, new ComposeMusicNoteProvider());
        t.put(3, new ComposeMusicSelectProvider());
        this.u = new androidx.compose.ui.text.input.c_2();
        // -1 means no position has been recorded yet. onItemDragEnd reads fromPosition, so it
        // relies on onItemDragStart having run first for the same gesture.
        this.fromPosition = -1;
        this.toPosition = -1;
    }

    @Override
    public final void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {
        this.toPosition = i;
        p(this.fromPosition, i);
    }

    @Override
    public final void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
    }

    @Override
    public final void onItemSwipeStart(int i) {
    }

    @Override
    public final void onItemSwipeMoving(int i, int i2) {
    }

    @Override
    public final void onItemDragStart(int i) {
        this.fromPosition = i;
    }

    public final int getFromPosition() {
        return fromPosition;
    }

    public final int getToPosition() {
        return toPosition;
    }

    public final void setFromPosition(int fromPosition) {
        this.fromPosition = fromPosition;
    }

    public final void setToPosition(int toPosition) {
        this.toPosition = toPosition;
    }
}
