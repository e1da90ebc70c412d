package interpolation;

import android.view.animation.Interpolator;

import util.FloatInterpolation;

/**
 * Base class for interpolators that derive their curve from a lookup table.
 */
public abstract class LookupInterpolator implements Interpolator
{
	/**
	 * The values.
	 */
	public final float[] values;

	/**
	 * The step.
	 */
	public final float step;

	/**
	 * Creates a new instance.
	 * @param values The array of value used to determine the interpolated value at any given point in time.
	 */
	public LookupInterpolator(final float[] values)
	{
		this.values = values;
		// Spacing of the samples over the input range; e.g. 5 values give a step of 0.25.
		this.step = 1 / (float)(this.values.length - 1);
	}

	@Override
	public final float getInterpolation(float input)
	{
		if (input >= 1)
			return 1;
		if (input <= 0)
			return 0;

		final float[] values = this.values;
		// Clamped so index + 1 stays within the array; e.g. with 5 values, input 0.6 gives index 2
		// and a ratio of 0.4.
		final int index = Math.min((int)(input * (values.length - 1)), values.length - 2);
		final float step = this.step;
		final float val1 = values[index];
		final float val2 = values[index + 1];
		final float ratio = (input - index * step) / step;
		return FloatInterpolation.interpolate(val2, val1, ratio, val1);
	}
}
