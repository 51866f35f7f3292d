package com.file.picker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.file.picker.R;

/**
 * Looks up the four item_file views once per inflated row, so binding does not repeat
 * findViewById.
 */
public final class DirectoryViewHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final ImageView selectIconView;
    public final TextView nameView;
    public final TextView infoView;

    public DirectoryViewHolder(View mView) {
        super(mView);
        iconView = mView.findViewById(R.id.icon);
        selectIconView = mView.findViewById(R.id.select);
        nameView = mView.findViewById(R.id.name);
        infoView = mView.findViewById(R.id.info);
    }
}
