/*
 * Checks LookupInterpolator's linear interpolation between evenly spaced table values and its
 * clamping at both ends.
 */
package interpolation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LookupInterpolatorTest {

    @Test
    public void valuesBetweenTablePointsAreLinear() {
        LookupInterpolator interpolator = new LookupInterpolator(new float[] {0f, 0.5f, 0.6f, 1f}) { };
        // The four values sit at inputs 0, 1/3, 2/3 and 1. Since 0.9 is 70% of the way from 2/3 to
        // 1, the result is 0.6 + 0.7 × 0.4 = 0.88.
        assertEquals(0.88f, interpolator.getInterpolation(0.9f), 1e-5f);
        assertEquals(0f, interpolator.getInterpolation(-1f), 0f);
        assertEquals(1f, interpolator.getInterpolation(1f), 0f);
    }
}
