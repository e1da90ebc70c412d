package util;

/**
 * Float interpolation helpers.
 */
public final class FloatInterpolation
{
	/**
	 * Returns offset + ratio * (end - start); with offset = start, the linear value at ratio
	 * between start and end.
	 */
	public static float interpolate(float end, float start, float ratio, float offset)
	{
		// Note that end comes first. With start 2, end 10, ratio 0.25 and offset 2: 2 + 0.25 * 8 =
		// 4.
		return offset + ratio * (end - start);
	}
}
