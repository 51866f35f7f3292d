package com.garvovex.edit.music.widget;

import android.view.View;

import com.garvovex.edit.music.bean.MusicSeparationInfo;

/**
 * A tapped tag: hands its view, position and item to the adapter's listener.
 */
public class TagClickListener implements View.OnClickListener {
    private final MusicTagAdapter adapter;
    private final int position;
    private final MusicSeparationInfo item;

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
