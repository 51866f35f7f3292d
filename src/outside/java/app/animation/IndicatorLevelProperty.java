/*
 * Exposes a DeterminateDrawable value as the indicatorLevel float property, scaled by 10000, so
 * 0.25 reads as 2500.
 */
package app.animation;

import androidx.dynamicanimation.animation.FloatPropertyCompat;

import com.google.android.material.progressindicator.DeterminateDrawable;

public final class IndicatorLevelProperty extends FloatPropertyCompat {

	public IndicatorLevelProperty() {
		super("indicatorLevel");
	}

	@Override
	public final float getValue(Object object) {
		return DeterminateDrawable.c((DeterminateDrawable) object) * 10000.0F;
	}

	@Override
	public final void setValue(Object object, float value) {
		// Divides back by 10000, so setting 5000 passes 0.5.
		DeterminateDrawable.d((DeterminateDrawable) object, value / 10000.0F);
	}
}
