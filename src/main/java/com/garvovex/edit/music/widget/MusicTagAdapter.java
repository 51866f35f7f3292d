package com.garvovex.edit.music.widget;

import android.view.View;

import com.garvovex.edit.music.bean.MusicSeparationInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The separation tags shown by TagsLayout. Changing an item's selection and calling
 * dataObserver.onDataChanged() redraws the tags.
 */
public class MusicTagAdapter extends TagsAdapter {
    public List<MusicSeparationInfo> items = new ArrayList<>();
    public Function3<? super View, ? super Integer, ? super MusicSeparationInfo, Unit> itemClickListener;
    public final DataObserver dataObserver = new DataObserver();

    /** Tells the layout that the items changed. */
    public final class DataObserver {
        public void onDataChanged() {
            dataSetObservable.notifyChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public List<MusicSeparationInfo> getData() {
        return items;
    }

    public void setData(List<MusicSeparationInfo> data) {
        items = data;
        dataObserver.onDataChanged();
    }

    public void setItemClickListener(Function3<? super View, ? super Integer, ? super MusicSeparationInfo, Unit> listener) {
        itemClickListener = listener;
    }
}
