/*
 * Looks up the four child views of a file row once, when the holder is created, and keeps them in
 * fields for later binding.
 */
package com.file.picker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.file.picker.R;

public final class FileViewHolder extends RecyclerView.ViewHolder {

    public final TextView nameText;
    public final ImageView thumbnailView;
    public final TextView infoText;
    public final ImageView checkView;

    public FileViewHolder(View itemView) {
        super(itemView);
        // Each lookup returns null if the inflated layout lacks that id, so the row layout must
        // contain all four.
        thumbnailView = itemView.findViewById(R.id.file_thumbnail);
        checkView = itemView.findViewById(R.id.file_check);
        nameText = itemView.findViewById(R.id.file_name);
        infoText = itemView.findViewById(R.id.file_info);
    }
}
