package compat;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Contains helpers for tintable drawables.
 */
public final class DrawableTintUtils
{
	/**
	 * Wraps and mutates the specified drawable when a tint is given.
	 *
	 * @param drawable The drawable to wrap.
	 * @return The wrapped drawable.
	 */
	public static Drawable wrapAndTint(Drawable drawable, ColorStateList tint, PorterDuff.Mode mode)
	{
		// Below API 23 the drawable is mutated even without a tint.
		final boolean requiresMutate = Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
		// A null drawable returns null regardless of tint or API level.
		if (drawable == null)
			return null;

		if (tint != null)
		{
			// Mutating after wrapping keeps the tint mode from reaching other drawables that share
			// the same resource state.
			drawable = DrawableCompat.wrap(drawable).mutate();
			DrawableCompat.setTintList(drawable, tint);
			// Without a mode the drawable keeps its existing tint mode.
			if (mode != null)
				DrawableCompat.setTintMode(drawable, mode);
		}
		else if (requiresMutate)
			drawable.mutate();

		return drawable;
	}

	/**
	 * Retrieves the color list of the specified drawable.
	 * @param drawable The drawable.
	 * @return A color list or {@code null} if not defined.
	 */
	public static ColorStateList getTintList(Drawable drawable)
	{
		if (drawable instanceof ColorDrawable)
			return ColorStateList.valueOf(((ColorDrawable)drawable).getColor());

		// ColorStateListDrawable exists only from API 29, so the version is checked before the
		// type.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && drawable instanceof ColorStateListDrawable)
			return ((ColorStateListDrawable)drawable).getColorStateList();

		// Any other drawable, and null, yields null.
		return null;
	}
}
