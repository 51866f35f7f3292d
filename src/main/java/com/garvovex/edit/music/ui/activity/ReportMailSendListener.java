/*
 * Reacts to the report mail result: both outcomes hide the progress and show a short Toast, and
 * only success closes ReportActivity.
 */
package com.garvovex.edit.music.ui.activity;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.evravia.mailsender.MailSender;

public final class ReportMailSendListener implements MailSender.OnMailSendListener {
    public final ReportActivity activity;

    public ReportMailSendListener(ReportActivity reportActivity){
        this.activity = reportActivity;
    }

    @Override
    public final void onSuccess() {
        activity.getShowProgress().setValue(false);
        activity.finish();
        // The Toast uses the application context, so it can still show after the activity has been
        // finished.
        Toast.makeText(Utils.getApp(), 2132082903, 0).show();
    }

    @Override
    public final void onError(Throwable th) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(th, "e");
        activity.getShowProgress().setValue(false);
        Toast.makeText(Utils.getApp(), 2132082900, 0).show();
    }

}
