/*
 * Creates an animationFraction property, argument 6, when the class loads.
 */
package app.animation;

public abstract class CircularIndicatorFraction extends BaseIndicatorState {

	public static final int FRACTION_INDEX = 0;

	static {
		new progress.IndicatorFloatProperty("animationFraction", 6);
	}
}
