package com.garvovex.edit.music.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;

    public GridSpacingItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
    @NonNull RecyclerView.State state) {
        // Each column gets its share of the spacing on either side; rows after the first get the
        // spacing above them.
        int posItem = parent.getChildAdapterPosition(view);
        int column = posItem % spanCount;
        outRect.left = column * spacing / spanCount;
        outRect.right =
                spacing - (column + 1) * spacing / spanCount;
        if (posItem >= spanCount) {
            outRect.top = spacing;
        }
    }
}
