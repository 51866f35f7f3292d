/*
 * Sets window flags and system UI visibility on the held dialog's window when it is shown. Both
 * branches run the same steps with the same raw values, so type does not change the outcome.
 */
package com.easy.exoplayer.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Window;

/**
 * Show-time window setup for a Dialog: both types hide the status and navigation bars.
 */
public final class FullscreenDialogShowListener implements DialogInterface.OnShowListener {

	public final Dialog dialog;
	public final int type;

	public FullscreenDialogShowListener(Dialog dialog, int type) {
		this.type = type;
		this.dialog = dialog;
	}

	@Override
	public void onShow(DialogInterface dialogInterface) {
		// Either branch does nothing when the dialog has no window yet.
		switch (type) {
			case 0: {
				//隐藏导航栏和虚拟按键
				final Dialog dialog = this.dialog;
				final Window window = dialog.getWindow();
				if (window != null) {
					window.clearFlags(8);
					window.setFlags(1024, 1024);
					// Visibility is set on the dialog window's decor view, so it applies to that
					// window rather than the activity's.
					window.getDecorView().setSystemUiVisibility(2566);
				}
				return;
			}
			default: {
				//隐藏导航栏和虚拟按键
				final Dialog dialog = this.dialog;
				Window window = dialog.getWindow();
				if (window != null) {
					window.clearFlags(8);
					window.setFlags(1024, 1024);
					window.getDecorView().setSystemUiVisibility(2566);
				}
			}
		}
	}
}
