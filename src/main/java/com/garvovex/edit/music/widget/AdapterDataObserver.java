package com.garvovex.edit.music.widget;

import android.database.DataSetObserver;

/**
 * Rebuilds the layout's tags whenever its adapter announces a change.
 */
public final class AdapterDataObserver extends DataSetObserver {
    public final TagsLayout layout;

    public AdapterDataObserver(TagsLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onChanged() {
        layout.populateTags();
    }
}
