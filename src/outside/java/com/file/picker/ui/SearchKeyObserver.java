package com.file.picker.ui;

import android.util.Pair;

import androidx.lifecycle.Observer;

/**
 * One class serves both search events. Type 0 stores pair.second as the key, and any other type
 * clears it.
 */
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
                // Unboxing fails if pair.first is null.
                int intValue = (Integer) pair.first;
                // Only the fragment whose fragmentId matches reacts, so pickers sharing the bus
                // keep separate keys.
                if (fragment.fragmentId == intValue)
                    fragment.searchKey = (String) pair.second;
                return;
            }
            default: {
                Pair pair = (Pair) object;
                int defaultId = FilePickerFragment.DEFAULT_ID;
                fragment = this.fragment;
                fragment.getClass();
                int intValue = (Integer) pair.first;
                if (fragment.fragmentId == intValue)
                    fragment.searchKey = "";
            }
        }
    }
}
