/*
 * Ends a report mail send. Both outcomes first clear the activity's progress state. An error then
 * shows one toast and keeps the screen open, while success finishes the activity and shows a
 * different toast.
 */
package com.garvovex.edit.music.ui.activity;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.evravia.mailsender.MailSender;

import kotlin.io.b;

public final class ReportMailListener implements MailSender.OnMailSendListener {
    public final ReportActivity activity;

    public ReportMailListener(ReportActivity reportActivity) {
        this.activity = reportActivity;
    }

    @Override
    public void onError(Throwable e) {
        b.u(e, "e");
        this.activity.progressState.setValue(Boolean.FALSE);
        Toast.makeText(Utils.getApp(), 2132082900, 0).show();
    }

    @Override
    public void onSuccess() {
        this.activity.progressState.setValue(Boolean.FALSE);
        this.activity.finish();
        // The toast uses the application context, so it still shows after finish has been called.
        Toast.makeText(Utils.getApp(), 2132082903, 0).show();
    }
}
