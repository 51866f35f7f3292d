/*
 * Holds the four views of one list row, found by id once when the holder is created, so
 * DirectoryAdapter's bind can set the thumbnail, side button, name and info text without looking
 * them up again.
 */
package com.file.picker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvovex.edit.music.R;

public final class DirectoryViewHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final ImageView selectIconView;
    public final TextView nameView;
    public final TextView infoView;

    public DirectoryViewHolder(View mView) {
        super(mView);
        iconView = mView.findViewById(R.id.file_thumbnail);
        selectIconView = mView.findViewById(R.id.file_check);
        nameView = mView.findViewById(R.id.file_name);
        infoView = mView.findViewById(R.id.file_info);
    }
}
