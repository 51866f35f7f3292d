/*
 * Creates an animationFraction property, argument 5, when the class loads.
 */
package app.animation;

public abstract class LinearIndicatorFraction extends BaseIndicatorState {

	public static final int FRACTION_INDEX = 0;

	static {
		new progress.IndicatorFloatProperty("animationFraction", 5);
	}
}
