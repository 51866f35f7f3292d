package com.garvovex.edit.music.widget;

import android.view.View;

import com.garvovex.edit.music.bean.MusicSeparationInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The tags of a TagsLayout: one MusicSeparationInfo each, and the listener for a tapped tag.
 */
public class MusicTagAdapter extends TagsAdapter {
    public List<MusicSeparationInfo> items = new ArrayList<>();
    public Function3<View, Integer, MusicSeparationInfo, Unit> itemClickListener;

    @Override
    public int getCount() {
        return items.size();
    }

    public List<MusicSeparationInfo> getData() {
        return items;
    }

    // New data rebuilds the layout's tags
    public void setData(List<MusicSeparationInfo> data) {
        items = data;
        dataSetObservable.notifyChanged();
    }

    public void setItemClickListener(Function3<View, Integer, MusicSeparationInfo, Unit> listener) {
        itemClickListener = listener;
    }
}
