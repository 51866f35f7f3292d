package com.file.picker.ui;

import android.view.View;

// Слушатель нажатий на элементы списка
public interface ItemClickListener {
    /**
     * index is the adapter position of the tapped row.
     */
    void onItemClick(int index, View view);
}
