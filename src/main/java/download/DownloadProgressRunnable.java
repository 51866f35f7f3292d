/*
 * Runs on the main thread to turn a download's byte count into a whole-number percentage on the
 * update dialog's progress bar.
 */
package download;

import android.widget.ProgressBar;

import com.garvovex.edit.music.databinding.DialogFragmnetUpdateBinding;
import com.garvovex.edit.music.ui.fragment.UpdateDialogHelper;

public final class DownloadProgressRunnable implements Runnable {
    public final DownloadCallback owner;
    public final long bytesRead;
    public final long totalBytes;

    public DownloadProgressRunnable(DownloadCallback owner, long bytesRead, long totalBytes) {
        this.owner = owner;
        this.bytesRead = bytesRead;
        this.totalBytes = totalBytes;
    }

    @Override // java.lang.Runnable
    public final void run() {
        UpdateDialogHelper updateDialogHelper = this.owner.fragment;
        if (updateDialogHelper != null) {
            // Integer percent: 2048 of 8192 bytes gives 204800 / 8192 = 25. An unknown length (-1)
            // or a length of 0 yields 0 and switches the bar to indeterminate.
            int progress = this.totalBytes > 0 ? (int) ((this.bytesRead * 100) / this.totalBytes) : 0;
            ProgressBar progressBar = ((DialogFragmnetUpdateBinding) updateDialogHelper.fragment.getBinding()).downloadProgress;
            if (progressBar != null) {
                progressBar.setIndeterminate(this.totalBytes <= 0);
                progressBar.setProgress(progress);
            }
        }
    }
}
