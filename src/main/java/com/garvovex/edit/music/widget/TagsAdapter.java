/*
 * Base class for TagsLayout data: it reports an item count and carries the observable that the
 * layout registers on.
 */
package com.garvovex.edit.music.widget;

import android.database.DataSetObservable;

public abstract class TagsAdapter {
    public final DataSetObservable dataSetObservable = new DataSetObservable();

    public abstract int getCount();

}
