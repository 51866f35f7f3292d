package com.garvovex.edit.music.widget;

import android.view.View;

import com.garvovex.edit.music.bean.MusicSeparationInfo;

/**
 * Hands a tap on one tag to the adapter's item click listener, with the tag's index and item.
 */
public final class TagClickListener implements View.OnClickListener {
    public final MusicTagAdapter adapter;
    public final int position;
    public final MusicSeparationInfo item;

    public TagClickListener(MusicTagAdapter adapter, int position, MusicSeparationInfo item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.invoke(v, position, item);
        }
    }
}
