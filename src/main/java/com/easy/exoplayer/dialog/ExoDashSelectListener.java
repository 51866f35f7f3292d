/*
 * Applies a row picked in ExoDashDialog's list to the track selector, then closes the dialog. It
 * replaces the dialog's override list with the picked track, or empties it for Auto. It then
 * rebuilds that renderer's selector parameters from the list.
 */
package com.easy.exoplayer.dialog;

import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.easy.exoplayer.info.ExoDashInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class ExoDashSelectListener implements Function1<ExoDashInfo, Unit> {

	public final ExoDashDialog dialog;

	public ExoDashSelectListener(ExoDashDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public Unit invoke(ExoDashInfo info) {

		ExoDashDialog dialog = this.dialog;
		DefaultTrackSelector tr = dialog.trackSelector;

		int rendererIndex = dialog.rendererIndex;
		ArrayList<DefaultTrackSelector.SelectionOverride> selectionOverrides = dialog.selectionOverrides;
		// Clearing first means Auto leaves the list empty, so the renderer's override is only
		// cleared below.
		selectionOverrides.clear();

		if (!info.isAuto()) {
			int groupIndex = info.getGroupIndex();
			int trackIndex = info.getTrackIndex();
			DefaultTrackSelector.SelectionOverride trackSelection =
					new DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex);
			selectionOverrides.add(trackSelection);
		}

		DefaultTrackSelector.Parameters.Builder builder = tr.getParameters().buildUpon();
		// Existing overrides for the renderer are always dropped. The disabled flag is carried
		// over unchanged from when the dialog was created.
		builder.clearSelectionOverrides(rendererIndex).setRendererDisabled(rendererIndex, dialog.rendererDisabled);

		if (!selectionOverrides.isEmpty()) {
			TrackGroupArray trackGroups = dialog.trackInfo.getTrackGroups(rendererIndex);
			// Only the first entry is applied, resolved against the track groups from the dialog's
			// snapshot.
			builder.setSelectionOverride(rendererIndex, trackGroups, selectionOverrides.get(0));
		}
		// Parameters are set before dismiss, so the dialog's dismiss listener already sees the new
		// selection.
		tr.setParameters(builder);

		dialog.dismiss();
		return Unit.INSTANCE;
	}

}
