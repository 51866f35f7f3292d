/*
 * A ViewGroup that places tag views left to right and wraps to a new row when the next tag would
 * pass the right padding. setAdapter clears the children and swaps adapters, moving dataObserver
 * from the old adapter's observable to the new one, then populateTags inflates one music_tag_item
 * per item. onMeasure and onLayout run the same wrapping walk over visible children: measure sums
 * row heights into the view height, and layout places each child. The two spacing fields set the
 * gap between tags in a row and between rows, and their setters request a new layout.
 */
package com.garvovex.edit.music.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvovex.edit.music.R;
import com.garvovex.edit.music.bean.MusicSeparationInfo;

public class TagsLayout extends ViewGroup {
    /**
     * Built in the constructor with this layout; it is registered only on the current adapter's
     * observable.
     */
    public final AdapterDataObserver dataObserver;
    public TagsAdapter adapter;
    /**
     * Gap in pixels added after each tag in a row; spacingOrientationV is the gap in pixels
     * between rows.
     */
    public int spacingOrientationH;
    public int spacingOrientationV;
    public static final int NONE = 0;

    /**
     * The old adapter is unregistered first so it no longer holds this layout's observer. With a
     * null adapter, populateTags returns at once and leaves the children untouched.
     */
    private void setAdapterInner(TagsAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.dataSetObservable.unregisterObserver(this.dataObserver);
        }

        this.adapter = adapter;
        if (adapter != null) {
            this.adapter.dataSetObservable.registerObserver(this.dataObserver);
        }

        populateTags();
    }

    //根据适配器数据重新创建标签
    public final void populateTags() {
        TagsAdapter adapter = getAdapter();
        if (adapter == null) return;
        removeAllViews();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            // The adapter must be a MusicTagAdapter whose items are MusicSeparationInfo, or these
            // casts throw ClassCastException.
            MusicTagAdapter mtAdapter = (MusicTagAdapter) adapter;
            // Inflated with no parent, so addView below supplies WRAP_CONTENT params.
            View item = LayoutInflater.from(getContext()).inflate(R.layout.music_tag_item, null);
            TextView tagTextView = item.findViewById(R.id.musicTypeText);
            MusicSeparationInfo musicSeparationInfo = (MusicSeparationInfo) mtAdapter.items.get(i);
            tagTextView.setText(musicSeparationInfo.getTitle());
            item.setSelected(musicSeparationInfo.isSelect());
            // The listener gets the adapter, the item index and the item, so a click can be tied
            // back to its data.
            item.setOnClickListener(new TagClickListener(mtAdapter, i, musicSeparationInfo));
            // An item whose inflated root is GONE is not added, so child indices can fall behind
            // adapter positions.
            if (View.GONE != item.getVisibility()) {
                addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

        }
    }

    public int getSpacingOrientationV() {
        return spacingOrientationV;
    }

    public void setSpacingOrientationV(int spacingOrientationV) {
        this.spacingOrientationV = spacingOrientationV;
        requestLayout();
    }

    public int getSpacingOrientationH() {
        return spacingOrientationH;
    }

    public void setSpacingOrientationH(int spacingOrientationH) {
        this.spacingOrientationH = spacingOrientationH;
        requestLayout();
    }

    public TagsLayout(Context context) {
        super(context);

        // Defaults of 6dp between tags and 10dp between rows are converted to pixels and
        // truncated; at density 2.0 this gives 12px and 20px.
        int spacingOrientationHDef = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        int spacingOrientationVDef = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        spacingOrientationV = spacingOrientationVDef;
        spacingOrientationH = spacingOrientationHDef;
        dataObserver = new AdapterDataObserver(this);
    }


    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        // Incoming params become MarginLayoutParams, copying their width and height.
        return new MarginLayoutParams(lp);
    }


    //从左到右排列子View，一行放不下时换行
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int v = getSpacingOrientationV();
        int h = getSpacingOrientationH();
        int maxWidth = getMeasuredWidth();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int maxHeight = 0; //当前行中最高子View的高度
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child != null && View.GONE != child.getVisibility()) {
                int cHeight = child.getMeasuredHeight();
                int cWidth = child.getMeasuredWidth();
                // A child fits if its right edge plus the end padding stays within the measured
                // width. Example: width 300, padding 10, gap 12, tags 100 wide: the first ends at
                // 120 and x becomes 122; the second ends at 232 and x becomes 234; the third would
                // reach 344, so it wraps.
                if (x + cWidth + getPaddingEnd() <= maxWidth) {
                    child.layout(x, y, x + cWidth, y + cHeight);
                    x += cWidth + h;
                    maxHeight = Math.max(maxHeight, cHeight);
                }else {
                    //换行：下移上一行的高度加行间距
                    y += maxHeight + (i == 0 ? 0 : v);
                    child.layout(getPaddingLeft(), y, getPaddingLeft() + cWidth, y + cHeight);
                    x = getPaddingLeft() + cWidth + h;
                    maxHeight = cHeight;
                }
            }
        }
    }

    //按换行规则计算所需高度
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets the measured width from the spec, and that width is the wrap limit
        // below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int v = getSpacingOrientationV();
        int h = getSpacingOrientationH();
        int maxWidth = getMeasuredWidth();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int maxHeight = 0; //当前行中最高子View的高度
        // Starting at both paddings and adding width plus gap per child makes the fit test below
        // match the one in onLayout.
        int maxWidth_ = x + getPaddingEnd(); //当前行已占用的宽度(含左右padding)
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child != null && View.GONE != child.getVisibility()) {
                this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
                int cHeight = child.getMeasuredHeight();
                int cWidth = child.getMeasuredWidth();
                if (maxWidth_ + cWidth <= maxWidth) {
                    maxWidth_ = maxWidth_ + cWidth + h;
                    maxHeight = Math.max(maxHeight, cHeight);
                }else {
                    y += maxHeight + (i == 0 ? 0 : v);
                    // A new row's used width restarts from both paddings plus this child and its
                    // gap.
                    maxWidth_ = x + getPaddingEnd() + cWidth + h;
                    maxHeight = cHeight;
                }
            }
        }
        // Height is the top padding, the offset of the last row, that row's tallest child and the
        // bottom padding.
        int defaultHeight = getPaddingBottom() + y + maxHeight;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // An EXACTLY height from the parent is kept; under AT_MOST or UNSPECIFIED the content
        // height computed above is used.
        if (MeasureSpec.EXACTLY != heightMode) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(defaultHeight, MeasureSpec.EXACTLY);
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public TagsAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(TagsAdapter adapter) {
        // Views are cleared before any adapter change. A null adapter detaches the old one, clears and redraws.
        removeAllViews();
        if (adapter == null) {
            setAdapterInner(null);
            postInvalidate();
            return;
        }
        setAdapterInner(adapter);
    }
}
