/*
 * Builds two lookup tables, filled once in the static initializer, that turn a ShadowMode or
 * Handle constant's ordinal into a small case number for switch statements: INSIDE and START map
 * to 1, OUTSIDE and END map to 2.
 */
package com.garvovex.edit.music.widget;

// 枚举值到switch分支序号的映射表
public abstract class AudioCropRangeViewSwitchMaps {
	public static final int[] $SwitchMap$com$garvovex$edit$music$widget$AudioCropRangeView$ShadowMode;
	public static final int[] $SwitchMap$com$garvovex$edit$music$widget$AudioCropRangeView$Handle;

	static {
		int[] shadowModeMap = new int[AudioCropRangeView.ShadowMode.values().length];
		// Each store is guarded by NoSuchFieldError, so a constant that cannot be resolved is
		// skipped and its slot keeps the default 0, which matches no case.
		try {
			shadowModeMap[AudioCropRangeView.ShadowMode.INSIDE.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {}
		try {
			shadowModeMap[AudioCropRangeView.ShadowMode.OUTSIDE.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {}
		$SwitchMap$com$garvovex$edit$music$widget$AudioCropRangeView$ShadowMode = shadowModeMap;
		int[] handleMap = new int[AudioCropRangeView.Handle.values().length];
		try {
			handleMap[AudioCropRangeView.Handle.START.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {}
		try {
			handleMap[AudioCropRangeView.Handle.END.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {}
		$SwitchMap$com$garvovex$edit$music$widget$AudioCropRangeView$Handle = handleMap;
	}
}
