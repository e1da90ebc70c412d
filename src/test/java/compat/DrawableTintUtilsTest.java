/*
 * Checks two things in DrawableTintUtils. wrapAndTint mutates a drawable before tinting it and
 * returns the same object. getTintList reads a color list from drawables that have one.
 */
package compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.GradientDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawableTintUtilsTest {

    /**
     * Records the tint mode and list it receives instead of applying them, so the test can see
     * exactly what wrapAndTint passed.
     */
    static final class ModeDrawable extends ColorDrawable {
        PorterDuff.Mode mode;
        ColorStateList tint;

        ModeDrawable() { super(Color.RED); }

        @Override
        public void setTintMode(PorterDuff.Mode mode) { this.mode = mode; }

        @Override
        public void setTintList(ColorStateList tint) { this.tint = tint; }
    }

    @Test
    public void wrapAndTintMutatesAndSetsTheTintAndMode() {
        ColorStateList tint = ColorStateList.valueOf(Color.BLUE);
        ColorDrawable shared = new ColorDrawable(Color.RED);
        // The sibling shares the original's constant state, so any change to that shared state
        // would show up in it.
        ColorDrawable sibling = (ColorDrawable) shared.getConstantState().newDrawable();
        ColorDrawable tinted = (ColorDrawable) DrawableTintUtils.wrapAndTint(shared, tint, null);
        tinted.setColor(Color.GREEN);
        // The sibling stays red after the tinted drawable turns green, which shows wrapAndTint
        // mutated the drawable before changing it.
        assertEquals(Color.RED, sibling.getColor());

        ModeDrawable drawable = new ModeDrawable();
        // The drawable comes back as itself, not inside a wrapper.
        assertSame(drawable, DrawableTintUtils.wrapAndTint(drawable, tint, PorterDuff.Mode.SRC_IN));
        assertEquals(PorterDuff.Mode.SRC_IN, drawable.mode);
        assertSame(tint, drawable.tint);
        // A null drawable gives null.
        assertNull(DrawableTintUtils.wrapAndTint(null, tint, PorterDuff.Mode.SRC_IN));
    }

    @Test
    public void getTintListReadsColorDrawables() {
        // A ColorDrawable yields a list holding its single color, a ColorStateListDrawable yields
        // its own list instance, and a GradientDrawable with no color set yields null.
        assertEquals(Color.RED, DrawableTintUtils.getTintList(new ColorDrawable(Color.RED)).getDefaultColor());
        ColorStateList list = ColorStateList.valueOf(Color.BLUE);
        assertSame(list, DrawableTintUtils.getTintList(new ColorStateListDrawable(list)));
        assertNull(DrawableTintUtils.getTintList(new GradientDrawable()));
    }
}
