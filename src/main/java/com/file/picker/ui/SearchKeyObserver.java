/*
 * Observes search events for a FilePickerFragment. With type 0 it copies the Pair's second value
 * into searchKey, with any other type it clears searchKey, and in both cases only when the Pair's
 * first value equals the fragment's fragmentId.
 */
package com.file.picker.ui;

import kotlin.Pair;

import androidx.lifecycle.Observer;

public final class SearchKeyObserver implements Observer {
    public final int type;
    public final FilePickerFragment fragment;

    public SearchKeyObserver(FilePickerFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object object) {
        int type = this.type;
        FilePickerFragment fragment;
        switch (type) {
            case 0: {
                Pair pair = (Pair) object;
                int defaultId = FilePickerFragment.DEFAULT_ID;
                fragment = this.fragment;
                fragment.getClass();
                // The first value must be an Integer and, for type 0, the second a String, or the
                // casts throw ClassCastException; a null first value throws on unboxing.
                int intValue = (Integer) pair.getFirst();
                if (fragment.fragmentId == intValue)
                    fragment.searchKey = (String) pair.getSecond();
                return;
            }
            default: {
                Pair pair = (Pair) object;
                int defaultId = FilePickerFragment.DEFAULT_ID;
                fragment = this.fragment;
                fragment.getClass();
                int intValue = (Integer) pair.getFirst();
                if (fragment.fragmentId == intValue)
                    fragment.searchKey = "";
            }
        }
    }
}
