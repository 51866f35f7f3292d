/*
 * Implements two callbacks in one class. dispatchNotice forwards a notice item to
 * MainFragment$SmallProgram$1$1.launchMiniProgram whatever the type. onFailed routes a draft
 * failure by the type given at construction: 0 goes to the copy-failure handler, 1 goes to the
 * delete-failure handler, and any other value goes to a static call with a string resource id.
 */
package com.garvovex.edit.music.ui.fragment;

import com.huawei.hms.audioeditor.sdk.DraftCallback;
import com.garvovex.edit.music.bean.NoticeItemInfo;
import com.garvovex.edit.music.widget.NoticeItemListener;

public final class DraftFailureCallback implements DraftCallback, NoticeItemListener {
    public final int type;

    public DraftFailureCallback(int i) {
        this.type = i;
    }

    @Override // com.garvovex.edit.music.widget.NoticeItemListener
    public final void dispatchNotice(int i, NoticeItemInfo noticeItemInfo) {
        MainFragment$SmallProgram$1$1.launchMiniProgram(i, noticeItemInfo);
    }

    @Override // com.huawei.hms.audioeditor.sdk.DraftCallback
    public final void onFailed(Object obj) {
        switch (this.type) {
            case 0:
                DraftFragment$operationDialog$2$1$4.onCopyFailured(obj);
                return;
            case 1:
                DraftFragment$showDeleteDialog$2.onDeleteFailed(obj);
                return;
            default:
                com.bytedance.sdk.component.widget.recycler.a_2.m(2132083700, 0);
                return;
        }
    }
}
