/*
 * Serves as both a draft callback and a notice-click listener, with the constructor's kind
 * choosing how onFailed reacts. onNoticeClick delegates the same way for every kind.
 */
package com.garvovex.edit.music.ui.fragment;

import com.huawei.hms.audioeditor.sdk.DraftCallback;
import com.garvovex.edit.music.R;
import com.garvovex.edit.music.bean.NoticeItemInfo;
import com.garvovex.edit.music.widget.OnNoticeClickListener;

import toast.ToastUtils;

public final class DraftCallback2 implements DraftCallback, OnNoticeClickListener {
    public final int kind;

    public DraftCallback2(int i) {
        this.kind = i;
    }

    @Override // com.garvovex.edit.music.widget.OnNoticeClickListener
    public final void onNoticeClick(int i, NoticeItemInfo noticeItemInfo) {
        MainFragment$SmallProgram$1$1.onNoticeClick(i, noticeItemInfo);
    }

    @Override // com.huawei.hms.audioeditor.sdk.DraftCallback
    public final void onFailed(Object obj) {
        // 0 forwards the failure to the operation-dialog handler and 1 to the delete-toast
        // handler. Any other value ignores obj and shows the update_success string.
        switch (this.kind) {
            case 0:
                DraftFragment$operationDialog$2$1$4.onOperationFailed(obj);
                return;
            case 1:
                DraftFragment$showDeleteDialog$2.showDeleteToast(obj);
                return;
            default:
                ToastUtils.show(R.string.update_success, 0);
                return;
        }
    }
}
