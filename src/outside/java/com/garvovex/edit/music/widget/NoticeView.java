/*
 * Rotates notice views every four seconds with the loaded in and out animations, and turns a click
 * on a child into a callback with that notice's index and data.
 */
package com.garvovex.edit.music.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.garvovex.edit.music.bean.NoticeItemInfo;

import java.util.List;

public class NoticeView extends ViewFlipper implements View.OnClickListener {
    public Context context;
    public List items;
    public OnNoticeClickListener listener;

    public NoticeView(Context context) {
        super(context, null);
        this.context = context;
        this.setFlipInterval(4000);
        this.setInAnimation(AnimationUtils.loadAnimation(this.context, 2130772060));
        this.setOutAnimation(AnimationUtils.loadAnimation(this.context, 2130772061));
    }

    @Override
    public final void onClick(View v) {
        // the clicked child's tag holds its index in the notice list
        int position = (Integer) v.getTag();
        // The clicked view's tag must be an Integer that is a valid index into items, or the cast
        // or the lookup throws.
        NoticeItemInfo info = (NoticeItemInfo) this.items.get(position);
        // With no listener set, the click is ignored.
        if (this.listener != null) {
            this.listener.onNoticeClick(position, info);
        }

    }

    public void setOnNoticeClickListener(OnNoticeClickListener listener) {
        this.listener = listener;
    }
}
