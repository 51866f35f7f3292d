/*
 * Bridges a SeekBar to Compose state and two k_2 callbacks. Each progress change is forwarded at
 * once as a Long. isTracking is true from touch start until touch stop, and on stop the final
 * progress goes to stopCallback.
 */
package com.garvovex.edit.music.widget;

import android.widget.SeekBar;

import androidx.compose.runtime.MutableState;

import i8.k_2;

public final class SliderSeekListener implements SeekBar.OnSeekBarChangeListener {
	public final k_2 progressCallback;

	public final k_2 stopCallback;

	public final MutableState<Boolean> isTracking;

	public SliderSeekListener(k_2 progressCallback, MutableState<Boolean> isTracking, k_2 stopCallback) {
		this.progressCallback = progressCallback;
		this.isTracking = isTracking;
		this.stopCallback = stopCallback;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// fromUser is ignored, so changes made in code are forwarded the same way as drags.
		this.progressCallback.invoke(Long.valueOf(progress));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		this.isTracking.setValue(Boolean.TRUE);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		this.isTracking.setValue(Boolean.FALSE);
		// A null seekBar reports 0.
		this.stopCallback.invoke(Integer.valueOf((seekBar != null) ? Integer.valueOf(seekBar.getProgress()) : 0));
	}
}
