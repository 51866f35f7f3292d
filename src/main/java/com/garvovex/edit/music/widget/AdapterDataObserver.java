package com.garvovex.edit.music.widget;

import android.database.DataSetObserver;

/**
 * Rebuilds the tags of its layout whenever the adapter announces a change.
 */
public class AdapterDataObserver extends DataSetObserver {
    private final TagsLayout layout;

    public AdapterDataObserver(TagsLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onChanged() {
        layout.populateTags();
    }
}
