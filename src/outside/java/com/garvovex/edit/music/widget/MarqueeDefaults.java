/*
 * Holds the shared marquee defaults: one DefaultMarqueeSpacing instance handed out as a
 * MarqueeSpacing, and a velocity of 30, each returned by a static getter.
 */
package com.garvovex.edit.music.widget;

import androidx.compose.ui.unit.Dp;

import org.jetbrains.annotations.NotNull;

/**
 * 跑马灯
 * */

public abstract class MarqueeDefaults {
	public static final DefaultMarqueeSpacing defaultMarqueeSpacing = new DefaultMarqueeSpacing();

	public static final float defaultMarqueeVelocity = 30f;

	@NotNull
	public static final MarqueeSpacing getDefaultMarqueeSpacing() {
		return defaultMarqueeSpacing;
	}

	public static final float getDefaultMarqueeVelocity() {
		return defaultMarqueeVelocity;
	}

}
