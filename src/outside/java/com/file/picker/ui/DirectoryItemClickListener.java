package com.file.picker.ui;

import android.view.View;

import app.kotlin.s_2;

import java.io.File;

public final class DirectoryItemClickListener implements ItemClickListener {
    public final DirectoryFragment fragment;

    public DirectoryItemClickListener(DirectoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int index, View view) {
        int defaultIndex = DirectoryFragment.DEFAULT_INDEX;
        DirectoryFragment fragment = this.fragment;
        s_2.G(fragment, "this$0");
        FilePickerCallback fragmentListener = fragment.listener;
        if (fragmentListener != null)
            fragmentListener.onFileSelected((File) fragment.mAdapter.files.get(index));
    }
}
