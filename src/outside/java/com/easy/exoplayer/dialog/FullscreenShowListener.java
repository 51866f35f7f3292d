/*
 * On show, either puts a window into immersive fullscreen or hands off to a dialog class, chosen
 * by type. Types 0 and 1 treat the target as a Window: they remove the not-focusable flag, set
 * fullscreen and hide the status and navigation bars. Any other type treats the target as an
 * instance of the imported dialog class.
 */
package com.easy.exoplayer.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.hms.audioeditor.ui.common.widget.dialog.RemixDialog;

public final class FullscreenShowListener implements DialogInterface.OnShowListener {

	/**
	 * Its runtime class must match type: a Window for 0 and 1, the imported dialog class
	 * otherwise. A mismatch makes the cast throw ClassCastException.
	 */
	public final Object target;
	public final int type;

	public FullscreenShowListener(Object target, int type) {
		this.type = type;
		this.target = target;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		switch (type) {
			case 0:{
				final Window window = (Window) target;
				int flag = ExoDashDialog.defaultFlags;
				// TrackSelectionDialog adds this flag before showing. Clearing it once the window
				// is up makes the window focusable again.
				window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
				window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

				final View decorView = window.getDecorView();
				// Immersive mode with both hide flags keeps the status and navigation bars hidden
				// until the user swipes from a screen edge.
				decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE |
						View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
						View.SYSTEM_UI_FLAG_FULLSCREEN |
						View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
				return;
			}
			case 1:{
				final Window window = (Window) target;
				int flag = TrackSelectionDialog.defaultFlags;
				window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
				window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

				final View decorView = window.getDecorView();
				decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE |
						View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
						View.SYSTEM_UI_FLAG_FULLSCREEN |
						View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
				return;
			}
			default:{
				// The target and the shown dialog are both passed to that class's static method.
				RemixDialog.a(((RemixDialog) target), dialog);
			}
		}
	}
}
