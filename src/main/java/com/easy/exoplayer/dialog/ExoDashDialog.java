/*
 * Shows a right-side, full-height list of one renderer's tracks and lets the user pick one or
 * Auto. newInstance snapshots the selector's mapped track info, disabled flag and current override
 * into public fields. onInitFastData flattens every track of every group into ExoDashInfo rows,
 * marks the row matching the override, and hands the rows to a DashAdapter. Picking a row runs
 * ExoDashSelectListener, which rewrites the selector's parameters and dismisses the dialog, after
 * which the caller's dismiss listener runs.
 */
package com.easy.exoplayer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;
import androidx.media3.ui.DefaultTrackNameProvider;

import com.easy.exoplayer.adapter.DashAdapter;
import com.easy.exoplayer.base.BaseDialog;
import com.easy.exoplayer.databinding.TrackSelectionDialogBinding;
import com.easy.exoplayer.info.ExoDashInfo;

import java.util.ArrayList;

@UnstableApi
public final class ExoDashDialog extends BaseDialog<TrackSelectionDialogBinding> {

	public static final int defaultFlags;

	public DefaultTrackSelector trackSelector;
	public int rendererIndex;
	public MappingTrackSelector.MappedTrackInfo trackInfo;
	public DialogInterface.OnDismissListener dismissListener;
	public boolean rendererDisabled;
	/**
	 * Shared with ExoDashSelectListener, which clears and refills it. newInstance and the listener
	 * each leave at most one entry.
	 */
	public final ArrayList<DefaultTrackSelector.SelectionOverride> selectionOverrides = new ArrayList<>();

	static {
		defaultFlags = 0;
	}

	/**
	 * 创建此实例
	 */
	public static ExoDashDialog newInstance(
			DefaultTrackSelector trackSelector,
			int rendererIndex,
			DialogInterface.OnDismissListener dismissListener) {
		// checkNotNull throws while the selector has no mapped track info, so this can only be
		// called once tracks are mapped.
		MappingTrackSelector.MappedTrackInfo mappedTrackInfo =
				Assertions.checkNotNull(trackSelector.getCurrentMappedTrackInfo());
		DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
		boolean isDisabled = parameters.getRendererDisabled(rendererIndex);
		// getSelectionOverride returns null when this renderer has no override for these groups.
		// The list then stays empty and Auto starts selected.
		DefaultTrackSelector.SelectionOverride override = parameters.getSelectionOverride(rendererIndex,
				mappedTrackInfo.getTrackGroups(rendererIndex));

		ExoDashDialog dialog = new ExoDashDialog();
		dialog.trackSelector = trackSelector;
		dialog.trackInfo = mappedTrackInfo;
		dialog.rendererIndex = rendererIndex;
		dialog.dismissListener = dismissListener;
		dialog.rendererDisabled = isDisabled;
		if (override != null) {
			dialog.selectionOverrides.add(override);
		}
		return dialog;
	}

	@Override
	public int getGravity() {
		//位置-右
		return Gravity.CENTER_VERTICAL | Gravity.RIGHT;
	}

	@Override
	public int getDialogWidth() {
		Context context = getContext();
		Object systemService = context != null ? context.getSystemService(Context.WINDOW_SERVICE) : null;
		WindowManager manager = systemService instanceof WindowManager ? (WindowManager) systemService : null;
		DisplayMetrics dm = new DisplayMetrics();
		if (manager != null) {
			Display defaultDisplay = manager.getDefaultDisplay();
			if (defaultDisplay != null) defaultDisplay.getMetrics(dm);
		}
		// The width is 30% of the display width, e.g. 1920 px gives 576. Without a window manager
		// the metrics stay zero and the width is 0.
		return (int) (dm.widthPixels * 0.3f);
	}

	@Override
	public float dimAmount() {
		return 0f;
	}

	@Override
	public int getDialogHeight() {
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}

	@Override
	public void onDismiss(@NonNull DialogInterface dialog) {
		// The caller's listener runs after the base dismissal. When a row was picked,
		// ExoDashSelectListener has already applied the new parameters by then.
		super.onDismiss(dialog);
		if (dismissListener != null) {
			dismissListener.onDismiss(dialog);
		}
	}

	@Override
	public void onInitFastData() {
		Dialog dialog = getDialog();
		if (dialog != null) {
			//隐藏导航栏和虚拟按键
			final Window window = dialog.getWindow();
			if (window != null) {
				// The window is made not focusable before it shows. The show listener then applies
				// fullscreen insets to it.
				window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
				dialog.setOnShowListener(d -> FullscreenWindowInsetsKt.setFullscreenWindowInsets(dialog));
			}
		}

		DashAdapter mAdapter = new DashAdapter();
		binding.trackList.setAdapter(mAdapter);

		// Groups come from the snapshot taken in newInstance, not from the selector's current
		// state.
		TrackGroupArray trackGroups = trackInfo.getTrackGroups(rendererIndex);

		int trackGroupCount = trackGroups.length;

		ArrayList<ExoDashInfo> infos = new ArrayList<>();
		// Rows are flattened group by group. For example, group 0 with two tracks and group 1 with
		// one give rows (0,0), (0,1), (1,0).
		for (int groupIndex = 0; groupIndex < trackGroupCount; groupIndex++) {
			TrackGroup trackGroup = trackGroups.get(groupIndex);
			for (int i = 0; i < trackGroup.length; i++) {
				ExoDashInfo info = new ExoDashInfo();
				info.setGroupIndex(groupIndex);
				info.setTrackIndex(i);
				info.setFormat(trackGroup.getFormat(i));
				infos.add(info);
			}
		}

		boolean anySelected = false;
		ArrayList<DefaultTrackSelector.SelectionOverride> selectionOverrides = this.selectionOverrides;
		// Each override re-marks every row, so with several overrides the last one decides each
		// row's flag. anySelected still records a match from any of them.
		for (int override = 0; override < selectionOverrides.size(); override++) {
			DefaultTrackSelector.SelectionOverride trackSelection = selectionOverrides.get(override);

			int allIndex = infos.size();
			for (int allTrackIndex = 0; allTrackIndex < allIndex; allTrackIndex++) {
				ExoDashInfo info = infos.get(allTrackIndex);
				// A row matches when its group equals the override's group and its track is among
				// the override's tracks. For example, an override of group 0, track 1 selects row
				// (0,1) only.
				boolean selected = trackSelection.groupIndex == info.getGroupIndex()
						&& trackSelection.containsTrack(info.getTrackIndex());
				if (selected) anySelected = true;
				info.setSelect(selected);
			}
		}

		// "Auto" entry on top, selected when no override matches
		ExoDashInfo info = new ExoDashInfo();
		info.setAuto(true);
		info.setSelect(!anySelected);
		// Inserting at index 0 shifts the track rows down by one, so adapter position 0 is the
		// Auto row.
		infos.add(0, info);

		final Context context = requireContext();
		DisplayMetrics dm = new DisplayMetrics();
		Activity activity = null;
		if (context instanceof Activity) {
			activity = (Activity) context;
		}
		if (activity != null) {
			WindowManager windowManager = activity.getWindowManager();
			if (windowManager != null) {
				Display defaultDisplay = windowManager.getDefaultDisplay();
				if (defaultDisplay != null) defaultDisplay.getMetrics(dm);
			}
		}

		// Each row gets a seventh of the display height, e.g. 1080 px gives 154. When the context
		// is not an Activity the metrics stay zero and the height is 0.
		int minOneHeight = (int) (dm.heightPixels / 7f);
		mAdapter.setHeight(minOneHeight);
		// The listener holds this dialog so it can read its snapshot fields and dismiss it.
		mAdapter.setListener(new ExoDashSelectListener(this));

		mAdapter.setTrackNameProvider(new DefaultTrackNameProvider(getResources()));
		mAdapter.setNewData(infos);

		//关闭
		binding.root.setOnClickListener(v -> dismiss());
	}

}
