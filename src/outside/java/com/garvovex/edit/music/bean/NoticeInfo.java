/*
 * A notice made of intro text and a list of NoticeItemInfo entries; both are null until set.
 */
package com.garvovex.edit.music.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

/**
 * 通知类
 */
@StabilityInferred(parameters = 0)
public final class NoticeInfo {

    public static final int $stable = 8;

    private String intoText;

    private List<NoticeItemInfo> list;

    public final String getIntoText() {
        return this.intoText;
    }

    public final List<NoticeItemInfo> getList() {
        return this.list;
    }

    public final void setIntoText(String intoText) {
        this.intoText = intoText;
    }

    /**
     * Stores the caller's list object itself, so later changes to that list show through getList.
     */
    public final void setList(List<NoticeItemInfo> list) {
        this.list = list;
    }
}
