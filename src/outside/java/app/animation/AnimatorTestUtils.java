/*
 * Test-only hook whose duration-scale setter deliberately does nothing.
 */
package app.animation;

import androidx.annotation.VisibleForTesting;

public abstract class AnimatorTestUtils {

	@VisibleForTesting
	public static void setDefaultSystemAnimatorDurationScale(float scale) {
		// Intentionally empty.
	}
}
