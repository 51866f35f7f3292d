package com.easy.exoplayer.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Window;

import app.kotlin.s_2;

import com.garvovex.edit.music.ui.dialog.QuitPianoDialog;

/**
 * Show-time window setup for a Dialog. Both branches do identical window work and differ only in
 * the constant they read.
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
		switch (type) {
			case 0: {
				int flag = ExoSpeedDialog.ZERO2;
				//隐藏导航栏和虚拟按键
				final Dialog dialog = this.dialog;
				s_2.G(dialog, "$this_run");
				final Window window = dialog.getWindow();
				// A dialog without a window is left unchanged.
				if (window != null) {
					window.clearFlags(8);
					window.setFlags(1024, 1024);
					window.getDecorView().setSystemUiVisibility(2566);
				}
				return;
			}
			default: {
				final int flag = QuitPianoDialog.DEFAULT_VALUE;
				//隐藏导航栏和虚拟按键
				final Dialog dialog = this.dialog;
				s_2.G(dialog, "$this_run");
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
